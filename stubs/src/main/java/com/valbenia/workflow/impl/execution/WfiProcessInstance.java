// Stand-in for the host's WfiProcessInstance: only the members this module calls.
package com.valbenia.workflow.impl.execution;

public class WfiProcessInstance extends com.valbenia.workflow.ProcessInstance
{
	public com.valbenia.workflow.impl.execution.WfiToken getToken()
	{
		return null;
	}

	public Object forceResume(com.valbenia.service.UserReference userReference, String string, String string2)
	{
		return null;
	}

	public Object terminateAndClean(com.valbenia.service.UserReference userReference)
	{
		return null;
	}

	public com.onwbp.adaptation.PrimaryKey getPrimaryKey()
	{
		return null;
	}

	public void forceTermination(com.valbenia.service.Session session)
	{
	}

	public Object changePriority(Integer integer, com.valbenia.service.UserReference userReference)
	{
		return null;
	}

	public Integer getPriority()
	{
		return null;
	}

	public com.valbenia.workflow.impl.execution.WfiProcessPublication getProcessPublication()
	{
		return null;
	}

	public com.valbenia.workflow.ProcessInstanceKey getProcessInstanceKey()
	{
		return null;
	}

	public boolean hasComments()
	{
		return false;
	}
}
