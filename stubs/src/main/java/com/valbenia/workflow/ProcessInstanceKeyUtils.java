// Stand-in for the host's ProcessInstanceKeyUtils: only the members this module calls.
package com.valbenia.workflow;

public class ProcessInstanceKeyUtils
{
	public static com.valbenia.workflow.ProcessInstanceKey getFromProcessPrimayKey(Object object)
	{
		return null;
	}

	public static com.valbenia.workflow.ProcessInstanceKey getFromProcessTableRefValue(String string)
	{
		return null;
	}

	public static String getProcessInstanceProcessDefinitionPublishedPrimaryKey(com.valbenia.workflow.ProcessInstanceKey processInstanceKey)
	{
		return null;
	}
}
