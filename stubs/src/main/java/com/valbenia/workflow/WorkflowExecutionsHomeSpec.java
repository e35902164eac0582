// Stand-in for the host's WorkflowExecutionsHomeSpec: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowExecutionsHomeSpec
{
}
