package com.valbenia.manager.modeling.constraint;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

/**
 * This constraint ensure that the UDA catalog path is set when a field uses the internal UDA type.
 */
public final class DataModelUDACatalogPathConstraintOnNull implements Constraint<Object>, ConstraintOnNull
{
	/**
	 * Raises the mandatory error when the catalog path is null on a field whose internal simple
	 * type is the model's UDA type.
	 */
	@Override
	public void checkNull(ValueContextForValidation aContext) throws InvalidSchemaException
	{
		// Is it a Field?
		final String kindOfElement = (String) aContext.getValue(Path.PARENT.add(DataModelStructureContext._elementKindPath.getLastStep()));
		if ("Field".equals(kindOfElement))
		{
			// OK, we are on a field
		}
		else
		{
			// No Op
			return;
		}
		
		// Is using an internal simple type
		final Boolean isInternalSimpleType = (Boolean) aContext.getValue(Path.PARENT.add(DataModelStructureContext._isUsingInternalSimpleTypePath.getLastStep()));
		// Unset or external type: UDA applies only to internal simple types.
		if (isInternalSimpleType==null)
		{
			return;
		}
		else if (isInternalSimpleType)
		{
			// Is internal type, test it
		}
		else
		{
			return;
		}

		// Field:
		// Is it a internal UDA type itself?
		final String typeId = (String) aContext.getValue(Path.PARENT.add(DataModelStructureContext._elementTypePath.getLastStep()));
		final DataModelStructureContext structureContext = (DataModelStructureContext) aContext.getValue(Path.PARENT);
		final DmpModel dataModel = structureContext.getDataModel();
		// The UDA type is found by its name without prefix; a model without it needs no catalog
		// path.
		final DmpType type=dataModel.lookupTypeFromName(SchemaTypeName.OSD_UDA.getNameWithoutPrefix());
		if (type==null)
		{
			// No UDA type in the data model
			return;
		}
		
		final String umdaTypeId=type.getUUID();
		// The element's type is stored as the type's UUID, so it is compared against the UDA
		// type's UUID; a null element type never matches.
		if (!umdaTypeId.equals(typeId))
		{
			return;
		}
		
		// Internal simple type is the UDA type: the catalog path is mandatory
				
		final UserMessageRef errorMsg = UiMessages.get_Field_Mandatory_Error_Message();
		// ERROR severity makes the missing catalog path block validation.
		errorMsg.setSeverity(Severity.ERROR);
		aContext.addMessage(errorMsg);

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

	@Override
	public void checkOccurrence(Object aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
	{
		// No Op
	}
}
