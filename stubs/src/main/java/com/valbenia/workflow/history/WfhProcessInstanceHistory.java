// Stand-in for the host's WfhProcessInstanceHistory: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhProcessInstanceHistory
{
	public java.util.List<com.valbenia.workflow.history.WfhProcessInstanceStep> getInternalSteps()
	{
		return null;
	}
}
