// Stand-in for the host's ProcessInstance: only the members this module calls.
package com.valbenia.workflow;

public class ProcessInstance
{
	public com.onwbp.base.text.UserMessageRef getLabel()
	{
		return null;
	}

	public java.util.List<com.valbenia.workflow.UserTask.WorkItem> getWorkItems()
	{
		return null;
	}
}
