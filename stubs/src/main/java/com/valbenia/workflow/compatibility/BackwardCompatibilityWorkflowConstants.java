// Stand-in for the host's BackwardCompatibilityWorkflowConstants: only the members this module calls.
package com.valbenia.workflow.compatibility;

public class BackwardCompatibilityWorkflowConstants
{

	public static final BackwardCompatibilityWorkflowConstants WORKFLOW_EXTENSION_NAME = new BackwardCompatibilityWorkflowConstants();
}
