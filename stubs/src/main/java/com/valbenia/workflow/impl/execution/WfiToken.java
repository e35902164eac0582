// Stand-in for the host's WfiToken: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiToken
{
	public java.util.List<com.valbenia.workflow.impl.execution.WfiWorkItem> getWorkItems()
	{
		return null;
	}

	public com.valbenia.workflow.impl.definition.WfsPNode getPNode()
	{
		return null;
	}

	public Object restartToken(com.valbenia.service.UserReference userReference)
	{
		return null;
	}

	public com.valbenia.workflow.impl.execution.WfiProcessInstance getProcessInstance()
	{
		return null;
	}
}
