package com.valbenia.manager.modeling.constraint;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

/**
 * Constraint on null value.
 * <p>
 * It checks that the field is mandatory only when the field has a foreign key
 */
public final class DataModelForeignKeyTablePathConstraintOnNull implements Constraint<Object>, ConstraintOnNull
{

    /**
     * Called only on null. The table path is required when the element kind is "Field" and its
     * foreign key flag is true.
     */
    @Override
    public void checkNull(ValueContextForValidation aContext) throws InvalidSchemaException
    {
        // prepare error message very soon.
        UserMessageRef errorMsg = UiMessages.get_Field_Mandatory_Error_Message();
        // The message is built before the kind check, so it is created even when it is never
        // added.
        errorMsg.setSeverity(Severity.ERROR);

        // retrieve element kind.
        String kindOfElement = (String) aContext
                .getValue(Path.PARENT.add(DataModelStructureContext._elementKindPath.getLastStep()));

        // check this constraint only on Field elements kind
        if (!"Field".equals(kindOfElement))
        {
            return;
        }

        // retrieve foreign key flag
        Boolean isFK = (Boolean) aContext
                .getValue(Path.PARENT.add(DataModelStructureContext._foreignKeyPath.getLastStep()));

        // if is null do nothing
        if (isFK == null)
        {
            // An unset FK flag is treated like false.
            return;
        }
        if (!isFK)
        {
            // path not required
            return;
        }

        // Finally add error message
        aContext.addMessage(errorMsg);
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

    @Override
    public void checkOccurrence(Object aValue,
            ValueContextForValidation aValidationContext) throws InvalidSchemaException
    {
        // unused
    }
}
