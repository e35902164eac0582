// Stand-in for the host's ProcessInstanceKeyUtils: only the members this module calls.
package com.valbenia.workflow;

public class ProcessInstanceKeyUtils
{
}
