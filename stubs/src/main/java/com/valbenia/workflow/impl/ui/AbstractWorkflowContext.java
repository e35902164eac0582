// Stand-in for the host's AbstractWorkflowContext: only the members this module calls.
package com.valbenia.workflow.impl.ui;

public class AbstractWorkflowContext
{
	public com.valbenia.workflow.impl.execution.permissions.WfiJuridiction getJuridiction()
	{
		return null;
	}
}
