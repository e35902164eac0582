/*
 * Wait page shown while a work item step is being terminated. Its request link points to the main
 * accept event, and it shows the localized accept wait text and title.
 */
package com.valbenia.manager.workflow.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * "wait" component used to display a wait page when terminating a workItem step.
 * @see MainEventNames#mdmComponent_accept
 */
public final class UIWorkItemAcceptWait
extends UIAbstractWaitPage {

  @Override
  protected String getRequestLink(ManagerContext aManagerContext, UIBuilder aUIBuilder) {
    // The follow-up event comes from the main event names, not from the workflow event names that
    // the other wait pages use.
    return aUIBuilder.getRequestLink(MainEventNames.mdmComponent_accept);
  }

  @Override
  protected String getPageText(ManagerContext aManagerContext, UIBuilder aUIBuilder) {
    // The localized accept-wait message and the formatted please-wait message are separated by two
    // HTML line breaks.
    return
        aUIBuilder.getMessageLocalized(UIWorkflowMessages.get_WorkItem_Terminate_Accept_Wait()) +
        "<br/><br/>" +
        aUIBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aManagerContext, UIBuilder aUIBuilder, boolean aCanUseHTMLMarkup) {
    return new UIFormLabelSpec(UIWorkflowMessages.get_WorkItem_Terminate_Accept_Wait_Title());
  }

}
