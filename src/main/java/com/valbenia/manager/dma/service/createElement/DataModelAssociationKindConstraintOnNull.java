/*
 * Makes a field mandatory only when the sibling element-kind value is "Association". The platform
 * calls checkNull when the field is empty, and that check reads the kind from the parent node.
 * Every other method is a no-op or returns null, so non-null values are never checked.
 */
package com.valbenia.manager.dma.service.createElement;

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

public final class DataModelAssociationKindConstraintOnNull implements Constraint<Object>, ConstraintOnNull
{
    @Override
    public void checkNull(ValueContextForValidation aContext) throws InvalidSchemaException
    {

        // The sibling is reached by going to the parent and appending only the last step of the
        // element-kind path, so the field must share a parent with that kind node.
        String kindOfElement = (String) aContext.getValue(Path.PARENT.add(DataModelStructureContext._elementKindPath.getLastStep()));
        // A null or any other kind returns without a message, so the empty value is accepted.
        if (!"Association".equals(kindOfElement)) {
        	return;
        }
        UserMessageRef errorMsg = UiMessages.get_Field_Mandatory_Error_Message();
        // The mandatory-field message is raised to ERROR severity before it is attached, so
        // validation fails for that field.
        errorMsg.setSeverity(Severity.ERROR);
        aContext.addMessage(errorMsg);
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException
    {
        // No user documentation is produced for this constraint.
        return null;
    }

	@Override
	public void checkOccurrence(Object aValue,	ValueContextForValidation aValidationContext) throws InvalidSchemaException {            
	}
	@Override
	public void setup(ConstraintContext aContext) {          
	}
}
