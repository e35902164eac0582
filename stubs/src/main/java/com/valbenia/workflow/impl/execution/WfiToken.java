// Stand-in for the host's WfiToken: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiToken
{
	public Object getWorkItems()
	{
		return null;
	}

	public Object getPNode()
	{
		return null;
	}

	public Object restartToken(com.valbenia.service.UserReference userReference)
	{
		return null;
	}

	public com.valbenia.workflow.ProcessInstance getProcessInstance()
	{
		return null;
	}
}
