// Stand-in for the host's WorkflowEngine: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowEngine
{
}
