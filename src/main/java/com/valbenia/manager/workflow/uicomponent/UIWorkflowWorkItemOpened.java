/*
 * Opens the web component for the current work item in a sub-session. getSubSessionUrl builds the
 * URL from the parent session, the item's interaction key and the workspace card style. When that
 * step fails, displayAfterException queues a localized error message through JavaScript and then
 * renders the workspace display.
 */
package com.valbenia.manager.workflow.uicomponent;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.form.UITableRecord;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractSubSessionComponent;
import com.valbenia.manager.core.uicomponent.layout.UIWorkspaceDisplay;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

/**
 * Opens the web component of the current work item.
 *
 */
public final class UIWorkflowWorkItemOpened extends UIAbstractSubSessionComponent {

	@Override
	protected String getSubSessionUrl(ManagerContext managerContext, UIBuilder uiBuilder) throws Exception {
		WorkflowContext workflowContext = managerContext.getWorkflowContext();
		WfiWorkItem workItem = workflowContext.getCurrentWorkItemOrNull();
		if (workItem == null) {
			// An absent work item is turned into an exception, which leads to the error display
			// instead of an empty sub-session.
			throw new IllegalAccessException("Current work item is absent. Perhaps due to a concurrent access or deletion.");
		}

		// The component factory uses the parent context's session, not the workflow context's own.
		SessionImpl session = workflowContext.getParentContext().getSession();
		UIHttpManagerComponent factory = UIHttpManagerComponentBridge.create(session, uiBuilder);

		// The repository's helper fills the factory from the work item's interaction key.
		workflowContext.getWorkflowRepository().getUIHttpComponentHelper()
				.populateUiHttpManagerComponent(factory, workItem.getInteractionKey(), uiBuilder);

		UIHttpManagerComponentBridge.setWorkspaceCardStyle(factory, managerContext.isHybrid_DisplayWorkspaceCardStyle());
		return factory.getURIWithParameters();
	}

	@Override
	protected void displayAfterException(ManagerContext managerContext, UIBuilder uiBuilder) {
		// These three calls build one JavaScript statement that adds the localized error message
		// with ERROR severity.
		uiBuilder.addJS("EBX_UserMessageManager.addMessage(\"");
		uiBuilder.addJS(uiBuilder.getMessageLocalized(UIWorkflowMessages.get_WorkItem_Error_WebComponent()));
		uiBuilder.addJS("\", \"").addJS(Severity.ERROR.toParsableString()).addJS("\");");

		// After the message, the normal workspace display is rendered for a table record built
		// from the same contexts.
		new UIWorkspaceDisplay().doResponse(new UITableRecord(managerContext, uiBuilder), managerContext, uiBuilder);
	}

}
