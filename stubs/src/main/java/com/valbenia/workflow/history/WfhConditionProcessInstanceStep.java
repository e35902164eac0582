// Stand-in for the host's WfhConditionProcessInstanceStep: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhConditionProcessInstanceStep extends com.valbenia.workflow.history.WfhProcessInstanceStep
{
	public Boolean getConditionResult()
	{
		return null;
	}

	public com.valbenia.workflow.history.WfhProcessInstanceStep getNodePreviewIfTrue()
	{
		return null;
	}

	public com.valbenia.workflow.history.WfhProcessInstanceStep getNodePreviewIfFalse()
	{
		return null;
	}
}
