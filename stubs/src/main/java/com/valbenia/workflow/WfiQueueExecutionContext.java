// Stand-in for the host's WfiQueueExecutionContext: only the members this module calls.
package com.valbenia.workflow;

public class WfiQueueExecutionContext
{
	public void setSynchronousNextStep(boolean flag)
	{
	}

	public com.valbenia.workflow.WorkItemKey getWorkItemKey()
	{
		return null;
	}

	public WfiQueueExecutionContext(com.valbenia.service.UserReference userReference)
	{
	}
}
