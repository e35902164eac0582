// Stand-in for the host's WorkflowDefinitionsHomeSpec: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowDefinitionsHomeSpec
{
}
