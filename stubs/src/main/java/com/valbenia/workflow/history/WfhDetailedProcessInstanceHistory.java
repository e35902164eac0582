// Stand-in for the host's WfhDetailedProcessInstanceHistory: only the members this module calls.
package com.valbenia.workflow.history;

public interface WfhDetailedProcessInstanceHistory
{
	default java.util.List<com.valbenia.workflow.history.WfhProcessInstanceStep> getInternalSteps()
	{
		return null;
	}

	default boolean isError()
	{
		return false;
	}

	default boolean isTerminated()
	{
		return false;
	}

	default com.onwbp.base.text.bean.LabelDescription getDocumentation()
	{
		return null;
	}

	default com.valbenia.workflow.ProcessInstanceStep getCurrentStep()
	{
		return null;
	}

	default Object getHistoryId()
	{
		return null;
	}

	default com.valbenia.workflow.ProcessInstanceKey getProcessInstanceKey()
	{
		return null;
	}
}
