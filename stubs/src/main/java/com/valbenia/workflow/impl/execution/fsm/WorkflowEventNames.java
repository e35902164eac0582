// Stand-in for the host's WorkflowEventNames: only the members this module calls.
package com.valbenia.workflow.impl.execution.fsm;

import com.onwbp.core.fsm.EventName;

public interface WorkflowEventNames
{
	EventName ajaxWorkItemIsOpeningComment = EventName.forUIHttpRequest("ajaxWorkItemIsOpeningComment");

	EventName ajaxWorkflowProcessInstanceHistory = EventName.forUIHttpRequest("ajaxWorkflowProcessInstanceHistory");

	EventName ajaxWorkflowPublicationShowingHiddenTasks = EventName.forUIHttpRequest("ajaxWorkflowPublicationShowingHiddenTasks");

	EventName wfi_workflow_canDisplayWorkItem = EventName.forUIHttpRequest("wfi_workflow_canDisplayWorkItem");

	EventName wfi_processDefinitionPublished_disable = EventName.forName("wfi_processDefinitionPublished_disable");

	EventName wfi_processDefinitionPublished_unpublish = EventName.forName("wfi_processDefinitionPublished_unpublish");

	EventName wfi_processInstance_cancel = EventName.forName("wfi_processInstance_cancel");

	EventName wfi_processInstance_doCreate = EventName.forName("wfi_processInstance_doCreate");

	EventName wfi_processInstance_doCreate_wait = EventName.forName("wfi_processInstance_doCreate_wait");

	EventName wfi_processInstance_new = EventName.forName("wfi_processInstance_new");

	EventName wfi_processInstance_new_quick = EventName.forName("wfi_processInstance_new_quick");

	EventName wfi_processInstance_new_quick_wait = EventName.forName("wfi_processInstance_new_quick_wait");

	EventName wfi_processInstance_restartToken = EventName.forName("wfi_processInstance_restartToken");

	EventName wfi_processInstance_resumeProcess = EventName.forName("wfi_processInstance_resumeProcess");

	EventName wfi_processInstance_selectNewPriority = EventName.forName("wfi_processInstance_selectNewPriority");

	EventName wfi_processInstance_terminate = EventName.forName("wfi_processInstance_terminate");

	EventName wfi_processInstance_terminateAndClean = EventName.forName("wfi_processInstance_terminateAndClean");

	EventName wfi_processInstance_updateNewPriority = EventName.forName("wfi_processInstance_updateNewPriority");

	EventName wfi_workItem_allocateOrReallocate = EventName.forName("wfi_workItem_allocateOrReallocate");

	EventName wfi_workItem_allocateOrReallocateTo = EventName.forName("wfi_workItem_allocateOrReallocateTo");

	EventName wfi_workItem_deallocate = EventName.forName("wfi_workItem_deallocate");

	EventName wfi_workItem_open = EventName.forName("wfi_workItem_open");

	EventName wfi_workItem_takeAndStart = EventName.forName("wfi_workItem_takeAndStart");
}
