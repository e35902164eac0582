// Stand-in for the host's ProcessDefinitionKey: only the members this module calls.
package com.valbenia.workflow;

public class ProcessDefinitionKey
{
	public static ProcessDefinitionKey forProcessInstanceKey(com.valbenia.workflow.ProcessInstanceKey processInstanceKey)
	{
		return null;
	}
}
