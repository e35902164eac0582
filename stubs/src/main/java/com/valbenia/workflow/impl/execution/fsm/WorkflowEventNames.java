// Stand-in for the host's WorkflowEventNames: only the members this module calls.
package com.valbenia.workflow.impl.execution.fsm;

public interface WorkflowEventNames
{
}
