/*
 * Wait page shown while a process instance is created. It shows a localized wait text and title,
 * and its request link targets the creation event that runs after the wait.
 */
package com.valbenia.manager.workflow.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;

/**
 * Wait component displayed while creating a new process instance.<br>
 * It then triggers the event {@link WorkflowEventNames#wfi_processInstance_doCreate}.<br>
 */
public final class UIProcessInstanceCreateWait
extends UIAbstractWaitPage {

  @Override
  protected String getRequestLink(ManagerContext aManagerContext, UIBuilder aUIBuilder) {
    // No request parameters are added to this link, unlike the quick-launch wait page.
    return aUIBuilder.getRequestLink(WorkflowEventNames.wfi_processInstance_doCreate);
  }

  @Override
  protected String getPageText(ManagerContext aManagerContext, UIBuilder aUIBuilder) {
    // The page text joins the localized creation message and the formatted please-wait message
    // with two HTML line breaks between them.
    return
        aUIBuilder.getMessageLocalized(UIWorkflowMessages.get_ProcessInstance_Create_Wait()) +
        "<br/><br/>" +
        aUIBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aManagerContext, UIBuilder aUIBuilder, boolean aCanUseHTMLMarkup) {
    return new UIFormLabelSpec(UIWorkflowMessages.get_ProcessInstance_Create_Wait_Title());
  }
}
