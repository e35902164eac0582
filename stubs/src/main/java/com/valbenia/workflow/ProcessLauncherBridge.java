// Stand-in for the host's ProcessLauncherBridge: only the members this module calls.
package com.valbenia.workflow;

public class ProcessLauncherBridge
{
	public static void initProcessLauncher(com.valbenia.workflow.ProcessLauncher processLauncher, com.onwbp.adaptation.SessionImpl sessionImpl)
	{
	}

	public static com.valbenia.workflow.ProcessLauncherResult launchWorkflow(com.valbenia.workflow.ProcessLauncher processLauncher)
	{
		return null;
	}

	public static com.valbenia.workflow.impl.execution.WfiProcessPublication getPublication(com.valbenia.workflow.ProcessLauncher processLauncher)
	{
		return null;
	}
}
