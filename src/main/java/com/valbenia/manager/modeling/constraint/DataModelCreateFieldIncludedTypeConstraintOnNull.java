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
 * It checks that the field is mandatory only when the field has a external simple type
 */
public final class DataModelCreateFieldIncludedTypeConstraintOnNull implements Constraint<Object>, ConstraintOnNull
{

    /**
     * Called only on null. The value is required when the element kind is "Field" and the field is
     * flagged as not using an internal simple type.
     */
    @Override
    public void checkNull(ValueContextForValidation aContext) throws InvalidSchemaException
    {
        // retrieve element kind.
        String kindOfElement = (String) aContext
                .getValue(Path.PARENT.add(DataModelStructureContext._elementKindPath.getLastStep()));

        // check this constraint only on Field elements kind
        if (!"Field".equals(kindOfElement))
        {
            return;
        }

        // prepare error message if field is empty
        UserMessageRef errorMsg = UiMessages.get_Field_Mandatory_Error_Message();
        // The message is built before the checks but only added at the end.
        errorMsg.setSeverity(Severity.ERROR);

        // get isUsingInternalSimpleType.
        Boolean useInternalType = (Boolean) aContext.getValue(
                Path.PARENT.add(DataModelStructureContext._isUsingInternalSimpleTypePath.getLastStep()));

        // if is null do nothing
        if (useInternalType == null)
        {
            // An unset flag means the type source is not chosen yet, so nothing is required.
            return;
        }
        if (useInternalType)
        {
            // Internal simple types use the other field, so this one may stay null.
            return;
        }

        // Finally add error message
        aContext.addMessage(errorMsg);
    }

    @Override
    public void checkOccurrence(Object aValue,
            ValueContextForValidation aValidationContext) throws InvalidSchemaException
    {
        // unused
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
