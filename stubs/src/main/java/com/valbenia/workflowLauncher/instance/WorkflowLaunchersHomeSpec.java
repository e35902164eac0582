// Stand-in for the host's WorkflowLaunchersHomeSpec: only the members this module calls.
package com.valbenia.workflowLauncher.instance;

public class WorkflowLaunchersHomeSpec
{
	public static final com.valbenia.instance.HomeKey HOME_KEY = null;

	public static final Object ADAPTATION_NAME = null;
}
