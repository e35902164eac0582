// Stand-in for the host's WorkflowMode: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowMode
{
}
