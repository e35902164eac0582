/*
 * Wait page for creating a data set from a schema publication. It gives the abstract wait page its
 * title, its processing text and the request link of the publication submit event.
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
 * Wait page after creating a data set from a schema publication.
 */
public final class UIInstanceCreationSchemaPublication_Wait extends UIAbstractWaitPage {
  
  @Override
  protected String getPageText(ManagerContext context, UIBuilder builder) {
    // Localized processing text, two line breaks, then the general please-wait message formatted
    // by the display policy.
    return builder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreation_SchemaPublication_Processing_Text())
        + "<br/>"
        + "<br/>"
        + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }
  
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder builder, boolean isDoEscapeHTMLContent) {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreation_SchemaPublication_Title());
  }
  
  @Override
  protected String getRequestLink(ManagerContext context, UIBuilder builder) {
    // Points at the submit event, which is distinct from the wait event fired by Next on the
    // publication form.
    return builder.getRequestLink(MainEventNames.dataSetCreationSubmit_SchemaPublication);
  }
}
