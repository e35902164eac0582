// Stand-in for the host's WorkflowDefinitionsHomeSpec: only the members this module calls.
package com.valbenia.workflow;

import com.onwbp.base.schema.definition.SchemaInModuleName;

public class WorkflowDefinitionsHomeSpec
{
	public static final com.valbenia.instance.BranchKey BRANCH = null;

	public static final WorkflowDefinitionsHomeSpec CONFIGURATIONS_INSTANCE = new WorkflowDefinitionsHomeSpec();

	public static final SchemaInModuleName DEFINITIONS_SCHEMA_NAME = null;

	public static boolean isWorkflowConfigurationInstance(com.valbenia.cce.cache.dataset.DstDataset dataset)
	{
		return false;
	}
}
