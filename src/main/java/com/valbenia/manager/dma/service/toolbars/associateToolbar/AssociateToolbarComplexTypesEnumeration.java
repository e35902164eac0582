/*
 * Enumeration constraint for the type ids that can be associated with a toolbar action. The values
 * come from the DataModelToolbarContext stored as the value at the parent path. Labels are found
 * by looking each id up in that context's data model.
 */
package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/***************************************************
 * Class : AssociateToolbarComplexTypesEnumeration
 *
 * Constraint Enumeration for type to associate to toolbar action.
 */
public final class AssociateToolbarComplexTypesEnumeration implements ConstraintEnumeration<String> {

	
	@SuppressWarnings("unchecked")
	@Override
	public List<String> getValues(ValueContext aContext) throws InvalidSchemaException {
		// The parent node's value must be the toolbar context itself; any other value makes this
		// cast throw.
		DataModelToolbarContext toolbarContext = (DataModelToolbarContext) aContext.getValue(Path.PARENT);
		List<String> enumValues =  toolbarContext.getTypesCandidateToAssociate();
		return enumValues;
	}


	@Override
	public void setup(ConstraintContext aContext) {		
	}


	@Override
	public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale) throws InvalidSchemaException {
		
		DataModelToolbarContext toolbarContext = (DataModelToolbarContext) aContext.getValue(Path.PARENT);
		DmpModel dataModel = toolbarContext.getParentContext().getDataModel();
		// An id with no matching type, for example one removed after the candidate list was built,
		// is shown as the raw id instead of failing.
		DmpType dmpType = dataModel.lookupTypeFromId(aValue);
		if(dmpType == null) {		
			return aValue;
		}
		
		// Known types show their label in the requested locale, or their name when there is no
		// label.
		return dmpType.getLabelOrName(aLocale);
	}


	@Override
	public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext)
	throws InvalidSchemaException {
	}


	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}

}
