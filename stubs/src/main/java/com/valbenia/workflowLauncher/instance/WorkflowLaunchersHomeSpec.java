// Stand-in for the host's WorkflowLaunchersHomeSpec: only the members this module calls.
package com.valbenia.workflowLauncher.instance;

public class WorkflowLaunchersHomeSpec
{
}
