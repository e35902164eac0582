// Stand-in for the host's ProcessLauncher: only the members this module calls.
package com.valbenia.workflow;

public class ProcessLauncher
{
}
