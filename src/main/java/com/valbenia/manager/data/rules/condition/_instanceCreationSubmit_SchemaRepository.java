/*
 * Resolves the creation schema from a schema file name held in the creation context, in creation
 * mode 2. A missing name, or one SchemaName rejects, adds an error and fails the condition;
 * otherwise the schema is brought up to date and the condition succeeds.
 */
package com.valbenia.manager.data.rules.condition;

import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;

/**
 * Condition rule for model creation from a schema file name.
 */
public final class _instanceCreationSubmit_SchemaRepository extends _instanceCreationSubmit
{
	@Override
	protected boolean execute(DataSetCreationContext aCreationContext,ConditionContext aContext)
	{
		aCreationContext.setCreationMode(2);
		String schemaFileName=aCreationContext.getSchemaFileName();
		if (schemaFileName==null)
		{
			aContext.addErrorMessage(CommonMessages.get_Request_Invalid());
			return false;
		}
		SchemaName schemaName;
		try
		{
			// Any exception here is reported with the file name in the message.
			schemaName=SchemaName.forFileName(schemaFileName);
		}
		catch (Exception e)
		{
			aContext.addErrorMessage(CommonMessages.get_AdaptationTree_Create_Error_FileName(schemaFileName));
			return false;
		}
		ensureSchemaIsUpToDate(schemaName,aCreationContext,aContext);
		return true;
	}
}
