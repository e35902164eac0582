// Stand-in for the host's ProcessDefinitionKey: only the members this module calls.
package com.valbenia.workflow;

public class ProcessDefinitionKey
{
	public static void forProcessInstanceKey(com.valbenia.workflow.ProcessInstanceKey processInstanceKey)
	{
	}
}
