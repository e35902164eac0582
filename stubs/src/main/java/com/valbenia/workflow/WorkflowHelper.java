// Stand-in for the host's WorkflowHelper: only the members this module calls.
package com.valbenia.workflow;

public class WorkflowHelper
{
}
