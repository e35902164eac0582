package com.valbenia.manager.modeling.constraint;

import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.instance.ValueContext;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * Constraint for the simple types external enumeration (import simple type by selecting them from the included schema).
 */
public final class DataModelSimpleTypesExternalEnumerationConstraint extends DataModelSimpleTypesEnumerationConstraint
{
	/**
	 * Returns the list of available simple types depending the context. 
	 */
	@Override
	protected List<? extends DataModelType> getSimpleTypes(ValueContext aContext)
	{
		// External candidates are the simple types of the included schemas.
		final DataModelStructureContext dataModelContext=(DataModelStructureContext)aContext.getValue(Path.PARENT);
		final DmpModel dataModel = dataModelContext.getDataModel();
		return dataModel.getIncludedSimpleTypes();
	}

	/**
	 * Shows the included type's label, or its name, for the locale; an id not found is displayed
	 * as is.
	 */
	@Override
	public String displayOccurrence(String typeName, ValueContext aContext, Locale aLocale) throws InvalidSchemaException
	{
		// if id can be found in included schema: 
		// then display it
		
		final DataModelStructureContext dataModelContext=(DataModelStructureContext)aContext.getValue(Path.PARENT);
		DataModelExternalType externalType=dataModelContext.getDataModel().lookupExternalType(typeName);
		if (externalType==null)
		{
			return typeName;
		}
		else
		{
			return externalType.getLabelOrName(aLocale);
		}
	}
}
