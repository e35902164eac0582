/*
 * Supplies the choices and display labels for a field that selects an external complex type of the
 * data model being edited. Both getValues and displayOccurrence cast the parent of the value
 * context to DataModelStructureContext, so the constraint only works on a node whose parent holds
 * that context object. getValues returns the data model's included complex type names as they are,
 * and displayOccurrence maps a stored name back to the matching external type's label. Occurrences
 * are never checked, so any string is accepted.
 */
package com.valbenia.manager.modeling.constraint;

import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * Enumeration constraint used to fill the list of available external complex types when editing a data model element.
 */
public final class DataModelComplexTypesExternalEnumerationConstraint
        implements ConstraintEnumeration<String>
{

    @Override
    public final List<String> getValues(ValueContext aContext) throws InvalidSchemaException
    {
        // retrieve root context
        DataModelStructureContext dataModelContext = (DataModelStructureContext) aContext
                .getValue(Path.PARENT);
        // The list is not filtered by the element being edited; every included type name is
        // offered.
        return getExternalTypes(dataModelContext);
    }

    protected List<String> getExternalTypes(DataModelStructureContext dataModelContext)
    {
        // retrieve included types from context
        return dataModelContext.getDataModel().getIncludedComplexTypesNames();
    }

    @Override
    public final void checkOccurrence(String aValue,
            ValueContextForValidation aValidationContext) throws InvalidSchemaException
    {
        // nothing to check.
    }

    @Override
    public final void setup(ConstraintContext aContext)
    {
        // nothing to setup.
    }

    @Override
    public final String toUserDocumentation(Locale userLocale, ValueContext aContext)
            throws InvalidSchemaException
    {
        // An empty text means this constraint adds no user documentation.
        return "";
    }

    @Override
    public String displayOccurrence(String typeName, ValueContext aContext, Locale aLocale)
            throws InvalidSchemaException
    {
        // retrieve root context
        DataModelStructureContext dataModelContext = (DataModelStructureContext) aContext
                .getValue(Path.PARENT);
        DataModelExternalType externalType = dataModelContext.getDataModel()
                .lookupExternalType(typeName);
        // A stored name with no matching external type is shown as the raw name.
        if (externalType == null)
        {
            return typeName;
        }

        // Otherwise the label for aLocale is shown, or the name when the type has no label.
        return externalType.getLabelOrName(aLocale);
    }
}
