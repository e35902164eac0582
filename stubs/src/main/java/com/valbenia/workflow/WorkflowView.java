// Stand-in for the host's WorkflowView: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowView
{
}
