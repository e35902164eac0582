/*
 * Builds the list of element kinds a user may choose when creating a data model element, and turns
 * each kind code into a localized label. The choice depends on the parent entity taken from the
 * DataModelStructureContext held by the parent node: Field and Group are always offered,
 * Association only inside a table, and Table only outside one. The constants are the stored codes,
 * and the other constraints in this package compare the element kind against the same literals
 * "Field" and "Association".
 */
package com.valbenia.manager.modeling.constraint;

import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Enumeration constraint used to fill the list of available element types when editing a data model element.
 */
public final class DataModelElementKindEnumerationConstraint
        implements ConstraintEnumeration<String>
{

    /**
     * Stored kind codes; renaming one also means changing the literals the other constraints of
     * this package match against.
     */
    public static final String FIELD_TYPE = "Field";
    public static final String GROUP_TYPE = "Group";
    public static final String TABLE_TYPE = "Table";
    public static final String ASSOCIATION_TYPE = "Association";

    @Override
    public final List<String> getValues(ValueContext aContext) throws InvalidSchemaException
    {
        // retrieve root context
        DataModelStructureContext dataModelContext = (DataModelStructureContext) aContext
                .getValue(Path.PARENT);

        // associations only under a table, tables only outside of one
        List<String> types = new ArrayList<>();
        // Field and Group come first in every list, whatever the parent is.
        types.add(FIELD_TYPE);
        types.add(GROUP_TYPE);
        DmpEntity currentEntity = dataModelContext.getParentEntity();
        // Example: a parent that is a table or lies under one yields Field, Group, Association;
        // any other parent yields Field, Group, Table. getParentEntity must return non-null here,
        // as its result is used without a check.
        if (currentEntity.isTable() || currentEntity.isUnderTable())
        {
            types.add(ASSOCIATION_TYPE);
        } else
        {
            types.add(TABLE_TYPE);
        }
        return types;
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
        return "";
    }

    @Override
    public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale)
            throws InvalidSchemaException
    {
        // aValue must be non-null because equals is called on it. Association and any unknown code
        // have no branch and fall through to the raw value.
        if (aValue.equals(FIELD_TYPE))
        {
            return DMAMessages.get_Dma_Service_CreateElement_Kind_Field_Label().formatMessage(aLocale);
        } else if (aValue.equals(GROUP_TYPE))
        {
            return DMAMessages.get_Dma_Service_CreateElement_Kind_Group_Label().formatMessage(aLocale);
        } else if (aValue.equals(TABLE_TYPE))
        {
            return DMAMessages.get_Dma_Service_CreateElement_Kind_Table_Label().formatMessage(aLocale);
        }

        return aValue;
    }
}
