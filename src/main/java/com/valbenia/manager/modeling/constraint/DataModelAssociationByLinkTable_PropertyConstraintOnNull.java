package com.valbenia.manager.modeling.constraint;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.AssociationMode;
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
 * It checks that the field is mandatory when the association mode is by link table.
 */
public final class DataModelAssociationByLinkTable_PropertyConstraintOnNull implements Constraint<Object>,
        ConstraintOnNull
{

    /**
     * Called only when this property is null. It reports the value as mandatory when the sibling
     * element kind is "Association" and the sibling association mode is link table.
     */
    @Override
    public void checkNull(ValueContextForValidation aContext) throws InvalidSchemaException
    {

        // retrieve element kind and kind of association.
        String kindOfElement = (String) aContext
                .getValue(Path.PARENT.add(DataModelStructureContext._elementKindPath.getLastStep()));

        // check this constraint only on association elements kind
        if (!"Association".equals(kindOfElement))
        {
            // Any other element kind, including a null kind, leaves this property optional.
            return;
        }

        // get association mode.
        String kindOfAssociation = (String) aContext
                .getValue(Path.PARENT.add(DataModelStructureContext._associationModePath.getLastStep()));

        // if empty do nothing
        if (StringUtils.isEmpty(kindOfAssociation))
        {
            // With no association mode selected, nothing is required here yet.
            return;
        }

        // check if association mode is on link table, otherwise do nothing (link table not needed).
        AssociationMode mode = AssociationMode.parse(kindOfAssociation);
        // Only the link-table mode needs this property; the other modes accept null.
        if (!mode.isLinkTable())
        {
            return;
        }

        // prepare error message if field is empty
        UserMessageRef errorMsg = UiMessages.get_Field_Mandatory_Error_Message();
        // The severity is set to ERROR so the empty value blocks validation instead of only
        // warning.
        errorMsg.setSeverity(Severity.ERROR);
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
