/*
 * Wait page for creating a data set from a schema path in a module. It gives the abstract wait
 * page its submit request link, its text and the same title as the selection page.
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
 * Component : Wait page after creating a data set from a schema path in a module
 */
public final class UIInstanceCreationSchemaPathInModule_Wait extends UIAbstractWaitPage {

  @Override
  protected String getRequestLink(ManagerContext context, UIBuilder builder) {
    // This is the event that performs the module-schema creation, as opposed to the wait event
    // that Next fires on the form page.
    return builder.getRequestLink(MainEventNames.dataSetCreationSubmit_SchemaPathInModule);
  }
  
  @Override
  protected String getPageText(ManagerContext context, UIBuilder builder) {
    // Localized processing text, two line breaks, then the general please-wait message formatted
    // through the display policy.
    return builder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationSchemaPathInModule_Processing_Text())
        + "<br/>"
        + "<br/>"
        + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }
  
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder builder, boolean isDoEscapeHTMLContent) {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreationSchemaPathInModule_Title());
  }
}
