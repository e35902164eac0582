/*
 * Wait page for creating a data set from a schema in a repository. It supplies the repository
 * submit request link, a processing text and the repository page title to the abstract wait page.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Wait page after creation data set from a schema existing in one of the repositories
 */
public final class UIInstanceCreationSchemaRepository_Wait extends UIAbstractWaitPage {

  @Override
  protected String getRequestLink(ManagerContext context, UIBuilder builder) {
    // The submit event, distinct from the wait event that Next fires on the repository form.
    return builder.getRequestLink(MainEventNames.dataSetCreationSubmit_SchemaRepository);
  }
  
  @Override
  protected String getPageText(ManagerContext context, UIBuilder builder) {
    // Localized processing text, two line breaks, then the general please-wait message formatted
    // by the display policy.
    return builder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreation_SchemaRepository_Processing_Text())
        + "<br/>"
        + "<br/>"
        + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }
  
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder builder, boolean isDoEscapeHTMLContent) {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreation_SchemaRepository_Title());
  }
}
