/*
 * Validates a string field as a regular-expression pattern by calling
 * UISimpleFilterHelper.isValidRegex. Empty input passes unchecked. On failure it adds one
 * localized error, choosing the locale from the validation context when it has one and from the
 * VM's default locale otherwise. Setup does nothing and no user documentation is given.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.boot.VM;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class QSARegexConstraint implements Constraint<String>
{
  // //////////////////////////////////////////////////////////////////////////
  // SETUP
  // //////////////////////////////////////////////////////////////////////////
  @Override
  public void setup(ConstraintContext aContext)
  {
  }

  // //////////////////////////////////////////////////////////////////////////
  // VALIDATION
  // //////////////////////////////////////////////////////////////////////////
  @Override
  public void checkOccurrence(String aValue, ValueContextForValidation aContext) throws InvalidSchemaException
  {
    // An empty field means no pattern was entered, so no error is raised.
    if (StringUtils.isEmpty(aValue))
    {
      return;
    }
    if (!UISimpleFilterHelper.isValidRegex(aValue))
    {
      final Locale locale;
      // Only a ValidationContext exposes a locale here; any other context falls back to the VM
      // default.
      if (aContext instanceof ValidationContext)
      {
        final ValidationContext validationContext = (ValidationContext)aContext;
        locale = validationContext.getLocale();
      }
      else
      {
        locale = VM.getLocalization().getDefaultLocale();
      }
      final String formattedMessage = EbxMessages.get_Filter_Ssf_String_Label_IncorrectPattern().formatMessage(locale);
      aContext.addError(formattedMessage);
    }
  }

  // //////////////////////////////////////////////////////////////////////////
  // USER DOCUMENTATION
  // //////////////////////////////////////////////////////////////////////////
  @Override
  public String toUserDocumentation(Locale aUserLocale, ValueContext aContext) throws InvalidSchemaException
  {
    // Returning null supplies no documentation text for this constraint.
    return null;
  }

}
