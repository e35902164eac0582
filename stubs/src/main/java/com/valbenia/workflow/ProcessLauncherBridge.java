// Stand-in for the host's ProcessLauncherBridge: only the members this module calls.
package com.valbenia.workflow;

public class ProcessLauncherBridge
{
}
