// Stand-in for the host's WorkflowViewHelper: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowViewHelper
{
}
