/*
 * Rejects a new type name that is already used in the data model. The value is checked in order
 * against local types, then the names of included simple types, then the names of included complex
 * types. The first match adds a message and returns, so at most one message is produced. A local
 * clash and an included-schema clash use different messages.
 */
package com.valbenia.manager.modeling.constraint;

import com.onwbp.base.text.UserMessage;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * This constraint ensures that the name is unique in the data model for local Simple Type and Complex Type.
 */
public final class DataModelTypeNameUniquenessConstraint implements Constraint<String>
{
	@Override
	public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
	{
		String newName=aValue;
		
		// The parent node must be a DataModelStructureContext; the model is taken from it without
		// a null check.
		final DataModelStructureContext dataModelContext=(DataModelStructureContext) aValidationContext.getValue(Path.PARENT);
		
		// Get the current data model:
		final DmpModel dataModel = dataModelContext.getDataModel();
		
		// Is that name already used?
		final DmpType type=dataModel.lookupTypeFromName(newName);

		// A local type with this name is reported first, so an included type with the same name is
		// never reported as well.
		if (type!=null)
		{
			final UserMessage errorMessage = DMAErrorMessages.get_Dma_Type_Create_Name_NotUnique(newName);
			aValidationContext.addMessage(errorMessage);
			return;
		}

		List<String> includedSimpleTypesNames = dataModel.getIncludedSimpleTypesNames();
		// List.contains uses equals, so the match is exact and case-sensitive; "Amount" does not
		// clash with "amount".
		if (includedSimpleTypesNames.contains(newName))
		{
			// Add a constraint message:
			final UserMessage errorMessage = DMAErrorMessages.get_Dma_Type_Create_Name_NotUniqueInIncludedSchemas(newName);
			aValidationContext.addMessage(errorMessage);
			return;
		}
		// Included complex types share the included-schema message with simple types, so the
		// message does not say which kind clashed.
		List<String> includedComplexTypesNames = dataModel.getIncludedComplexTypesNames();
		if (includedComplexTypesNames.contains(newName))
		{
			// Add a constraint message:
			final UserMessage errorMessage = DMAErrorMessages.get_Dma_Type_Create_Name_NotUniqueInIncludedSchemas(newName);
			aValidationContext.addMessage(errorMessage);
			return;
		}				
		


	}
		
	@Override
	public void setup(ConstraintContext aContext)
	{
		// No Op
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException
	{
		return null;
	}
}
