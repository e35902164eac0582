package com.valbenia.manager.modeling.constraint;

import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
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
 * Enumeration constraint used to fill the list of available internal complex types when editing a data model element.
 */
public final class DataModelComplexTypesInternalEnumerationConstraint
        implements ConstraintEnumeration<String>
{

    /**
     * Values are type UUIDs, not names, and displayOccurrence maps them back to labels.
     */
    @Override
    public List<String> getValues(ValueContext aContext) throws InvalidSchemaException
    {
        final List<String> types = new ArrayList<>();

        // retrieve root context
        DataModelStructureContext dataModelContext = (DataModelStructureContext) aContext
                .getValue(Path.PARENT);
        DmpModel dataModel = dataModelContext.getDataModel();
        // A null parent entity disables all filtering, so every complex type is offered.
        DmpEntity currentEntity = dataModelContext.getParentEntity();
        List<DmpType> complexList = dataModel.getComplexTypes();
        // A type is skipped when it would make the structure contain itself. That happens when an
        // ancestor element already uses it, when the parent is that same type, or when the type
        // already has children of the parent's type.
        for (DmpType namedComplexType : complexList)
        {
            // do not propose types already assigned to any element on path from parent entity to root node
            // do not propose types already used by parent entity
            // do not incur in recursive composition
            if (currentEntity != null
                    && (currentEntity.isElement()
                            && currentEntity.toElement()
                                    .hasAncestorWithComplexNamedType(namedComplexType)
                            || currentEntity.isType()
                                    && currentEntity.toType().isSameType(namedComplexType)
                            || namedComplexType.hasChilrenOfType(currentEntity.getType())))
            {
                continue;
            }

            // The UUID is stored so a type keeps its value when renamed.
            types.add(namedComplexType.getUUID());
        }
        return types;
    }

    @Override
    public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext)
            throws InvalidSchemaException
    {
        // nothing to check.
    }

    @Override
    public void setup(ConstraintContext aContext)
    {
        // nothing to setup.
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext)
            throws InvalidSchemaException
    {
        return "";
    }

    @Override
    public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale)
            throws InvalidSchemaException
    {
        // retrieve root context
        DataModelStructureContext dataModelContext = (DataModelStructureContext) aContext
                .getValue(Path.PARENT);
        DmpModel dataModel = dataModelContext.getDataModel();
        // An unknown or stale UUID falls back to showing the raw id.
        DmpType type = dataModel.lookupTypeFromId(aValue);
        if (type == null)
        {
            return aValue;
        }

        return type.getLabelOrName(aLocale);
    }
}
