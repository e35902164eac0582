// Stand-in for the host's WfsPNode: only the members this module calls.
package com.valbenia.workflow.impl.definition;

public class WfsPNode
{
	public boolean isCondition()
	{
		return false;
	}
	public boolean isScriptTask()
	{
		return false;
	}
	public boolean isWaitTask()
	{
		return false;
	}
	public boolean isUserTask()
	{
		return false;
	}
	public boolean isSubWorkflowsInvocation()
	{
		return false;
	}
	public boolean isInitialTransition()
	{
		return false;
	}

	public ExecutionMode getExecutionModeOfNextStep()
	{
		return null;
	}

	public static class ExecutionMode
	{
		public boolean isSynchronous()
		{
			return false;
		}
	}
}
