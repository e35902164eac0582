/*
 * Makes the version name mandatory only while the create-version flag is set. When the node is
 * empty and that flag is true, an ERROR-level mandatory-field message is added. A null or false
 * flag accepts an empty value, and the remaining constraint methods do nothing.
 */
package com.valbenia.manager.modeling.constraint;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class VersionNameConstraint implements ConstraintOnNull, Constraint<Object> {

	@Override
	public void checkNull(ValueContextForValidation aValidationContext) throws InvalidSchemaException {

		// The flag is read by its absolute path in the publication context, not by a path relative
		// to this node.
		Object value = aValidationContext.getValue(DataModelPublicationContext._createVersionPath);
		Boolean createVersion = (Boolean) value;
		if (createVersion == null)
			return;
		if (!createVersion)
			return;
		UserMessage errorMessage = UiMessages.get_Field_Mandatory_Error_Message();
		errorMessage.setSeverity(Severity.ERROR);
		aValidationContext.addMessage(errorMessage);
	}
	
	@Override
	public void checkOccurrence(Object aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException {
	}

	@Override
	public void setup(ConstraintContext aContext) {
		
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}
}
