// Stand-in for the host's WorkflowParameterNames: only the members this module calls.
package com.valbenia.workflow.impl.execution.fsm;

import com.onwbp.base.schema.path.ParameterName;

public interface WorkflowParameterNames
{
	ParameterName selectTaskIndex = ParameterName.forName("selectTaskIndex");

	ParameterName showHiddenTasks = ParameterName.forName("showHiddenTasks");

	ParameterName wfi_commentOpeningMode = ParameterName.forName("wfi_commentOpeningMode");

	ParameterName wfi_processInstance_key = ParameterName.forName("wfi_processInstance_key");

	ParameterName wfi_waitTask_eventId = ParameterName.forName("wfi_waitTask_eventId");

	ParameterName wfi_waitTask_stepId = ParameterName.forName("wfi_waitTask_stepId");

	ParameterName wfi_workItem_filter_state = ParameterName.forName("wfi_workItem_filter_state");

	ParameterName wfi_workitem_key = ParameterName.forName("wfi_workitem_key");
}
