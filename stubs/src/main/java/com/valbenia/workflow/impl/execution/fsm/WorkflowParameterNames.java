// Stand-in for the host's WorkflowParameterNames: only the members this module calls.
package com.valbenia.workflow.impl.execution.fsm;

public interface WorkflowParameterNames
{
}
