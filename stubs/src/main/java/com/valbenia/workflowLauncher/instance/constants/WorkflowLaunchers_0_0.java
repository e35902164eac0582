// Stand-in for the host's WorkflowLaunchers_0_0: only the members this module calls.
package com.valbenia.workflowLauncher.instance.constants;

public class WorkflowLaunchers_0_0
{
	public static final Object _Workflow_launchers_Association = null;

	public static final Object _Workflow_launchers_Definition = null;
}
