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
 * This constraint ensure that the type field is set when an element
 * reuses an internal complex type.
 */
public final class DataModelReusableTypeNameConstraintOnNull implements Constraint<Object>, ConstraintOnNull
{
	/**
	 * Mirror of the included-type check: raises the mandatory error only when a non-field element
	 * reuses an internal complex type and the type name is null.
	 */
	@Override
	public void checkNull(ValueContextForValidation aContext) throws InvalidSchemaException
	{
		// Is it a Field?
		String kindOfElement = (String) aContext.getValue(Path.PARENT.add(DataModelStructureContext._elementKindPath.getLastStep()));
		if ("Field".equals(kindOfElement))
		{
			// A field does not reuse a complex type
			return;
		}

		// Is set the re-use existing Complex Type?
		Boolean reuseType = (Boolean) aContext.getValue(Path.PARENT.add(DataModelStructureContext._reuseExistingComplexTypePath.getLastStep()));
		// Null reuse flag means nothing to check.
		if (reuseType==null)
		{
			return;
		}
		else if (reuseType)
		{
			// Yes, reuse
		}
		else
		{
			return;
		}

		// Is it using an internal Complex Type?
		Boolean useInternalType = (Boolean) aContext.getValue(Path.PARENT.add(DataModelStructureContext._isUsingInternalComplexTypePath.getLastStep()));
		// External reuse is skipped here; the included-type constraint covers it.
		if (useInternalType==null)
		{
			return;
		}
		else if (!useInternalType)
		{
			// It is an external type
			return;
		}
		
		final UserMessageRef errorMsg = UiMessages.get_Field_Mandatory_Error_Message();
		// ERROR severity makes the empty type block validation.
		errorMsg.setSeverity(Severity.ERROR);
		aContext.addMessage(errorMsg);
	}

	@Override
	public void setup(ConstraintContext aContext)
	{
		// No Op
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException
	{
		return null;
	}

	@Override
	public void checkOccurrence(Object aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
	{
		// No Op

	}
}
