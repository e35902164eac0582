// Stand-in for the host's WfhUserProcessInstanceStep: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhUserProcessInstanceStep extends com.valbenia.workflow.history.WfhProcessInstanceStep
{
	public com.valbenia.workflow.history.WfhSingleWorkItemInfo getSingleWorkItemInfo()
	{
		return null;
	}

	public java.util.List<com.valbenia.workflow.UserTask.WorkItem> getUserTaskWorkItems()
	{
		return null;
	}

	public java.util.List<com.valbenia.service.Profile> getProfiles()
	{
		return null;
	}

	public com.valbenia.workflow.UserTask.CompletionStrategy getUserTaskCompletionStrategy()
	{
		return null;
	}
}
