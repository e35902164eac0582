// Stand-in for the host's WorkflowDisplayPolicy: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowDisplayPolicy
{
}
