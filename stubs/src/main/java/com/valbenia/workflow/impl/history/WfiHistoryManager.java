// Stand-in for the host's WfiHistoryManager: only the members this module calls.
package com.valbenia.workflow.impl.history;

public class WfiHistoryManager
{
	public static boolean isWorkflowHistory(com.onwbp.adaptation.Adaptation adaptation)
	{
		return false;
	}

	public static com.valbenia.workflow.ProcessInstanceKey getProcessInstanceKey(com.onwbp.adaptation.Adaptation adaptation)
	{
		return null;
	}
}
