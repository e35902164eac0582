/*
 * Resolves the creation schema from a module name and a path inside that module, both read from
 * the creation context. A missing input or an unresolvable path adds an error and fails the
 * condition; otherwise the name is stored and the condition succeeds.
 */
package com.valbenia.manager.data.rules.condition;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;

/**
 * Condition rule for model creation from a schema located in a module.
 */
public final class _instanceCreationSubmit_SchemaPathInModule extends _instanceCreationSubmit
{
	@Override
	protected boolean execute(DataSetCreationContext aCreationContext,ConditionContext aContext)
	{
		// This variant sets creation mode 0; the other variants set 1, 2 and 3.
		aCreationContext.setCreationMode(0);
		String moduleName=aCreationContext.getModuleName();
		String schemaPath=aCreationContext.getSchemaPath();
		if (moduleName==null)
		{
			aContext.addErrorMessage(CommonMessages.get_Request_Invalid());
			return false;
		}
		if (schemaPath==null)
		{
			aContext.addErrorMessage(CommonMessages.get_Request_Invalid());
			return false;
		}
		SchemaName schemaName;
		try
		{
			schemaName=SchemaName.forPathInModule(schemaPath,ModuleName.forString(moduleName));
		}
		catch (Exception e)
		{
			// Unlike the other failures, this error is attached to the module name field.
			aContext.addErrorMessage(
				DataSetCreationContext._moduleNamePath,
				CommonMessages.get_AdaptationTreeCreationSchemaPathInModule_Error_CantGetSchema(schemaPath,moduleName));
			return false;
		}
		aCreationContext.setSchemaName(schemaName);
		// The schemas named by DmaHomeSpec and WorkflowDefinitionsHomeSpec skip the reset and
		// synchronization step and are accepted as soon as the name is stored.
		if (DmaHomeSpec.SCHEMA_NAME.equals(schemaName))
		{
			return true;
		}
		if (WorkflowDefinitionsHomeSpec.DEFINITIONS_SCHEMA_NAME.equals(schemaName))
		{
			return true;
		}
		ensureSchemaIsUpToDate(schemaName,aCreationContext,aContext);
		return true;
	}
}
