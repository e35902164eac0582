// Stand-in for the host's WfhProcessInstanceStep: only the members this module calls.
package com.valbenia.workflow.history;

public class WfhProcessInstanceStep extends com.valbenia.workflow.ProcessInstanceStep
{
	public boolean isSubWorkflowsInvocation()
	{
		return false;
	}

	public java.util.List<com.valbenia.workflow.ProcessInstanceKey> getSubWorkflowsKeys()
	{
		return null;
	}

	public boolean isCurrentStep()
	{
		return false;
	}

	public boolean isCondition()
	{
		return false;
	}

	public com.valbenia.workflow.history.WfhStateTime getStateTime()
	{
		return null;
	}

	public boolean isUserTask()
	{
		return false;
	}

	public com.onwbp.base.text.bean.Label getLabel()
	{
		return null;
	}

	public int getIteration()
	{
		return 0;
	}

	public boolean isScriptTask()
	{
		return false;
	}

	public boolean isWaitTask()
	{
		return false;
	}

	public boolean isHiddenInProgressView()
	{
		return false;
	}

	public com.onwbp.base.text.UserMessage getDescription()
	{
		return null;
	}

	public boolean isInError()
	{
		return false;
	}

	public String getErrorMessage()
	{
		return null;
	}

	public java.util.Date getStartDate()
	{
		return null;
	}

	public java.util.Date getEndDate()
	{
		return null;
	}

	public boolean isProcessForcedTerminated()
	{
		return false;
	}

	public Object getId()
	{
		return null;
	}

	public com.valbenia.workflow.DataContext getDataContextBefore()
	{
		return null;
	}

	public com.valbenia.workflow.DataContext getDataContextAfter()
	{
		return null;
	}
}
