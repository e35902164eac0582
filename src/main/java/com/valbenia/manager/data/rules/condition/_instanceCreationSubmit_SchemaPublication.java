/*
 * Resolves the creation schema from a publication name held in the creation context, in creation
 * mode 3. A missing name, or one that SchemaName rejects, adds an error and fails the condition;
 * otherwise the schema is brought up to date and the condition succeeds.
 */
package com.valbenia.manager.data.rules.condition;

import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;

/**
 * Condition rule for model creation from a publication name.
 */
public final class _instanceCreationSubmit_SchemaPublication extends _instanceCreationSubmit
{
	@Override
	protected boolean execute(DataSetCreationContext aCreationContext,ConditionContext aContext)
	{
		aCreationContext.setCreationMode(3);
		String schemaPublicationName=aCreationContext.getPublicationName();
		if (schemaPublicationName==null)
		{
			aContext.addErrorMessage(CommonMessages.get_Request_Invalid());
			return false;
		}
		SchemaName schemaName;
		try
		{
			// Any exception here is reported with the publication name in the message.
			schemaName=SchemaName.forPublicationName(schemaPublicationName);
		}
		catch (Exception e)
		{
			aContext.addErrorMessage(CommonMessages.get_AdaptationTree_Create_Error_PublicationName(schemaPublicationName));
			return false;
		}
		ensureSchemaIsUpToDate(schemaName,aCreationContext,aContext);
		return true;
	}
}
