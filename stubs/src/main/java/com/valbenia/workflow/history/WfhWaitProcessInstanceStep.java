// Stand-in for the host's WfhWaitProcessInstanceStep: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhWaitProcessInstanceStep extends com.valbenia.workflow.history.WfhProcessInstanceStep
{
	public com.valbenia.workflow.ProcessInstanceStep.WaitTaskState getWaitTaskState()
	{
		return null;
	}

	public Object getWaitTaskHasBeenForcedToResume()
	{
		return null;
	}

	public String getWaitTaskResumeId()
	{
		return null;
	}

	public com.valbenia.service.Profile getWaitTaskExpectedProfile()
	{
		return null;
	}
}
