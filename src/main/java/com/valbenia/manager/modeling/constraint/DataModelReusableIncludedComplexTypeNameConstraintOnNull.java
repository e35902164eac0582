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
 * This constraint ensure that the complexType field is set when an element
 * reuses a complex type from an included schema.
 */
public final class DataModelReusableIncludedComplexTypeNameConstraintOnNull implements Constraint<Object>, ConstraintOnNull
{
	/**
	 * Called when the complex type name is null; an error is raised only for a non-field element
	 * that reuses an external (included) complex type.
	 */
	@Override
	public void checkNull(ValueContextForValidation aContext) throws InvalidSchemaException
	{
		// Is it a Field?
		String kindOfElement = (String) aContext.getValue(Path.PARENT.add(DataModelStructureContext._elementKindPath.getLastStep()));
		// Any kind other than "Field", including null, goes on to the reuse checks.
		if ("Field".equals(kindOfElement))
		{
			// A field does not reuse a complex type
			return;
		}

		// Is set the re-use existing Complex Type?
		final Boolean reuseType = (Boolean) aContext.getValue(Path.PARENT.add(DataModelStructureContext._reuseExistingComplexTypePath.getLastStep()));
		// An unset reuse flag is treated like "no reuse".
		if (reuseType==null)
		{
			return;
		}
		else if (!reuseType)
		{
			// No, no reuse
			return;
		}
		
		// Yes: reuse (of internal or eternal complex type)

		// Is it using an internal Complex Type?
		final Boolean useInternalType = (Boolean) aContext.getValue(Path.PARENT.add(DataModelStructureContext._isUsingInternalComplexTypePath.getLastStep()));
		// An unset internal flag is skipped; the internal case belongs to
		// DataModelReusableTypeNameConstraintOnNull.
		if (useInternalType==null)
		{
			return;
		}
		else if (useInternalType)
		{
			// It is an internal type
			return;
		}
		
		// External: it is an included external complex Type, display an error if not defined:
		final UserMessageRef errorMsg = UiMessages.get_Field_Mandatory_Error_Message();
		// ERROR severity makes the missing name block validation.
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
