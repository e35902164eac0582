// Stand-in for the host's WorkItemImpl: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WorkItemImpl extends com.valbenia.workflow.UserTask.WorkItem
{
	public com.valbenia.service.UserReference getUserReference()
	{
		return null;
	}

	public com.valbenia.workflow.UserTask.WorkItem.State getState()
	{
		return null;
	}

	public boolean isAccepted()
	{
		return false;
	}

	public boolean isRejected()
	{
		return false;
	}

	public String getComment()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getSpecificLabel()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getDescription()
	{
		return null;
	}

	public Object getErrorMessage()
	{
		return null;
	}

	public java.util.Date getStartDate()
	{
		return null;
	}

	public java.util.Date getCompletionDate()
	{
		return null;
	}

	public static com.valbenia.workflow.impl.execution.WorkItemImpl build(com.valbenia.workflow.impl.execution.WfiWorkItem wfiWorkItem)
	{
		return null;
	}
}
