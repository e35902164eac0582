// Stand-in for the host's WorkflowHistoryHomeSpec: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowHistoryHomeSpec
{
}
