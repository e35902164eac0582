// Stand-in for the host's WorkflowError: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowError
{
	public void log()
	{
	}

	public WorkflowError(com.onwbp.base.text.UserMessage userMessageRef, String string, Throwable throwable)
	{
	}
}
