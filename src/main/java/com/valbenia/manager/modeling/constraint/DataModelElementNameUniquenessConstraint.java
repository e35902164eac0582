/*
 * Rejects the name for a new element when a child of the parent entity already has the same name.
 * The parent entity comes from the DataModelStructureContext held by the parent node, names are
 * compared exactly and case-sensitively, and at most one message is added per check.
 */
package com.valbenia.manager.modeling.constraint;

import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DmpEntity;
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
 * Constraint that check uniqueness name of new element occurrence under the parent entity.
 */
public final class DataModelElementNameUniquenessConstraint implements Constraint<String>
{

    @Override
    public void checkOccurrence(String aValue,
            ValueContextForValidation aValidationContext) throws InvalidSchemaException
    {

        // retrieve nodeName (can be blank or null)
        final String newName = aValue;

        // retrieve root context
        DataModelStructureContext dataModelContext = (DataModelStructureContext) aValidationContext
                .getValue(Path.PARENT);

        // retrieve parent entity from context
        DmpEntity parentEntity = dataModelContext.getParentEntity();
        // Without a parent entity there are no siblings to compare, so the check ends without a
        // message.
        if (parentEntity == null)
        {
            return; // unexpected.
        }

        List<? extends DataModelElement> children = parentEntity.getChildren();

        // parent entity has no children yet, use new name
        if (children.isEmpty())
        {
            return;
        }

        // Example: with children "id" and "label", newName "label" adds one NameNotUnique message,
        // while "Label" passes.
        for (DataModelElement child : children)
        {
            // equals is called on the child's name, so a null newName never matches; child names
            // must be non-null.
            if (child.getName().equals(newName))
            {
                aValidationContext.addMessage(DMAErrorMessages.get_Dma_CreateNodeRef_NameNotUnique(newName));
                // Stopping at the first match keeps duplicate child names from repeating the
                // message.
                break;
            }
        }
    }

    @Override
    public void setup(ConstraintContext aContext)
    {
        // unused
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext)
            throws InvalidSchemaException
    {
        return null;
    }

}
