/*
 * Fills the shared dataset creation context before a workflow definitions dataset is created. It
 * sets a creation mode and writes the root module name, the workflow definitions schema path and a
 * null reference into the context's metadata.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.SchemaInModuleName;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;

/**
 * Prepare the creation of a new Workflow definition schema dataset
 */
public final class _workflowDefinitionCreation_prepare extends ManagerActionRule
{
	/** Constructor **/
	public _workflowDefinitionCreation_prepare()
	{
		super();
	}

	/** Execute rule */
	public void execute(ActionContext context, ManagerContext managerContext)
	{
		// Resolve the dataset creation context
		DataSetCreationContext datasetCreationContext = managerContext.getDataSetCreationContext();

		datasetCreationContext.setCreationMode(0);
		datasetCreationContext.metaSet(DataSetCreationContext._moduleNameKey, ModuleName.ROOT_NAME.getStringName());
		// The schema name is cast to SchemaInModuleName to get its path within the module. The
		// cast throws ClassCastException if the constant is of another type.
		datasetCreationContext.metaSet(DataSetCreationContext._schemaPath_Key, ((SchemaInModuleName) WorkflowDefinitionsHomeSpec.DEFINITIONS_SCHEMA_NAME).getPathInModule());
		// The reference key is explicitly set to null each time.
		datasetCreationContext.metaSet(DataSetCreationContext._referenceKey, null);
	}
}
