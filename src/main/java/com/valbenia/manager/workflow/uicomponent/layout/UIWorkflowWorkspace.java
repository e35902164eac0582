/*
 * Chooses which component fills the workflow workspace for the current request; the page component
 * itself writes nothing in doResponse. getWorkspaceComponent checks, in order, for an opened work
 * item, the creation of a new process instance, a quick-launch wait event, and a current selection
 * that is a process instance or a process history, and returns a component for the first match.
 */
package com.valbenia.manager.workflow.uicomponent.layout;

import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.uicomponent.UIProcessInstanceCreateWait;
import com.valbenia.manager.workflow.uicomponent.UIProcessInstanceQuickLaunchWait;
import com.valbenia.manager.workflow.uicomponent.UIWorkflowNewProcessInstance;
import com.valbenia.manager.workflow.uicomponent.UIWorkflowProcessInstanceHistory;
import com.valbenia.manager.workflow.uicomponent.UIWorkflowWorkItemOpened;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;

public final class UIWorkflowWorkspace extends UIPageComponent
{

	@Override
	public void doResponse(final ManagerContext managerContext, final UIBuilder builder)
	{ /* Do Nothing */
	}

	/**
	 * The order matters: an opened work item wins over everything else, and during creation the
	 * doCreate wait event picks the waiting screen over the creation form. Returns null when
	 * nothing matches, so callers must handle a missing component.
	 */
	public final UIAbstractComponentInWorkspace getWorkspaceComponent(final ManagerContext managerContext,
		final UIBuilder builder)
	{
		final WorkflowContext workflowContext = managerContext.getWorkflowContext();
		final EventName incomingEventName = builder.getIncomingEvent()
			.getEventName();
		if (workflowContext.isWorkItemOpened(builder))
		{
			return new UIWorkflowWorkItemOpened();
		}
		if (workflowContext.isCreatingNewProcessInstance(builder))
		{
			if (WorkflowEventNames.wfi_processInstance_doCreate_wait
				.equals(incomingEventName))
			{
				return new UIProcessInstanceCreateWait();
			}
			return new UIWorkflowNewProcessInstance();
		}
		if (WorkflowEventNames.wfi_processInstance_new_quick_wait
			.equals(incomingEventName))
		{
			return new UIProcessInstanceQuickLaunchWait();
		}
		if (workflowContext.isCurrentSelectionProcessInstance())
		{
			// The boolean passed to create is false for a process instance and true for a process
			// history.
			return UIWorkflowProcessInstanceHistory.create(managerContext, builder, false);
		}
		if (workflowContext.isCurrentSelectionProcessHistory())
		{
			return UIWorkflowProcessInstanceHistory.create(managerContext, builder, true);
		}
		return null;
	}
}
