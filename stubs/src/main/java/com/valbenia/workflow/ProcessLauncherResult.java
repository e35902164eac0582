// Stand-in for the host's ProcessLauncherResult: only the members this module calls.
package com.valbenia.workflow;

public class ProcessLauncherResult
{
}
