/*
 * Resolves the creation schema from a schema URI held in the creation context, in creation mode 1.
 * A missing URI, or one SchemaName rejects, adds an error and fails the condition; otherwise the
 * schema is brought up to date and the condition succeeds.
 */
package com.valbenia.manager.data.rules.condition;

import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.DataSetCreationContext;

/**
 * Condition rule for model creation from a schema uri.
 */
public final class _instanceCreationSubmit_SchemaURI extends _instanceCreationSubmit
{
	@Override
	protected boolean execute(DataSetCreationContext aCreationContext,ConditionContext aContext)
	{
		aCreationContext.setCreationMode(1);
		String schemaURI=aCreationContext.getSchemaURI();
		if (schemaURI==null)
		{
			aContext.addErrorMessage(CommonMessages.get_Request_Invalid());
			return false;
		}
		SchemaName schemaName;
		try
		{
			// Any exception here is reported as a malformed URI with the URI itself in the
			// message.
			schemaName=SchemaName.forSchemaLocation(null,schemaURI);
		}
		catch (Exception e)
		{
			aContext.addErrorMessage(CommonMessages.get_AdaptationTree_Create_Error_MalformedURI(schemaURI));
			return false;
		}
		ensureSchemaIsUpToDate(schemaName,aCreationContext,aContext);
		return true;
	}
}
