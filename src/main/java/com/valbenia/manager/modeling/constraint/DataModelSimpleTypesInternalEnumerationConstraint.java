/*
 * Supplies the internal simple-type choices and their labels for the enumeration. getSimpleTypes
 * reads the model's simple types using the manager session reached through the parent context. The
 * base class filters that list and turns it into type ids. displayOccurrence turns a stored id
 * back into a label.
 */
package com.valbenia.manager.modeling.constraint;

import com.onwbp.adaptation.SessionImpl;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.instance.ValueContext;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * Constraint for the simple types internal enumeration
 */
public final class DataModelSimpleTypesInternalEnumerationConstraint extends DataModelSimpleTypesEnumerationConstraint
{
	@Override
	protected List<? extends DataModelType> getSimpleTypes(ValueContext aContext)
	{
		final DataModelStructureContext dataModelContext=(DataModelStructureContext)aContext.getValue(Path.PARENT);
		final DmpModel dataModel = dataModelContext.getDataModel();
		// The session is taken from the manager context of the structure context's parent context
		// and passed to the model when it lists its types.
		SessionImpl session = dataModelContext.getParentContext().getManagerContext().getSession();
		return dataModel.getSimpleTypes(session);
	}
	
	@Override
	public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException
	{
		final DataModelStructureContext dataModelContext=(DataModelStructureContext)aContext.getValue(Path.PARENT);
		final DmpModel dataModel = dataModelContext.getDataModel();
		// Stored values are type ids, not names, so the lookup is by id.
		final DmpType type=dataModel.lookupTypeFromId(aValue);
		if (type==null)
		{
			// An id with no matching type is shown as-is; for example, an id whose type no longer
			// exists displays the raw id.
			return aValue;
		}
		
		return type.getLabelOrName(aLocale);
	}
}
