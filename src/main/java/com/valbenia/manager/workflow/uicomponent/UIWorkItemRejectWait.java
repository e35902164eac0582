/*
 * Wait page shown while a work item is being rejected. Its request link fires the main component's
 * reject event, and its text is the localized reject wait message followed by two line breaks and
 * the general please-wait message.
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
 * Wait page displayed while the work item is being rejected.
 *
 */
public final class UIWorkItemRejectWait extends UIAbstractWaitPage {

	@Override
	protected String getRequestLink(ManagerContext managerContext, UIBuilder uiBuilder) {
		// The link carries only the event name, with no extra parameters.
		return uiBuilder.getRequestLink(MainEventNames.mdmComponent_reject);
	}

	@Override
	protected String getPageText(ManagerContext managerContext, UIBuilder uiBuilder) {
		return uiBuilder.getMessageLocalized(UIWorkflowMessages.get_WorkItem_Terminate_Reject_Wait()) + "<br/><br/>"
				+ uiBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
	}

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder uiBuilder, boolean doEscapeHTML) {
		return new UIFormLabelSpec(UIWorkflowMessages.get_WorkItem_Terminate_Reject_Wait_Title());
	}

}
