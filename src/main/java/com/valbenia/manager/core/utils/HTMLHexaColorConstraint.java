/*
 * Validates string values as HTML hexadecimal colors for a schema constraint. checkOccurrence
 * accepts null and empty values, and for any other value that ColorUtils reports as badly
 * formatted it adds an error-severity message to the validation context. setup does nothing, and
 * toUserDocumentation supplies no text.
 */
package com.valbenia.manager.core.utils;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.base.ColorUtils;

import java.util.Locale;

/**
 * Constraint used by the custom css configuration to test if the string in the value is a valid
 * HTML hexa color.
 */
public final class HTMLHexaColorConstraint implements Constraint<String>
{
  @Override
  public void setup(ConstraintContext aContext)
  {
  }

  @Override
  public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext)
      throws InvalidSchemaException
  {
    // Null returns early, before StringUtils.isEmpty is reached.
    if(aValue == null)
      return;
    
    String color = aValue;
    
    if(StringUtils.isEmpty(color))
      return;
    
    if(!ColorUtils.isColorWellFormatted(color))
    {
      UserMessage userMessage = ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_HtmlColorConstraint_Error();
      // The severity is set before addMessage, so the context receives an error rather than the
      // message's default severity.
      userMessage.setSeverity(Severity.ERROR);
      aValidationContext.addMessage(userMessage);
    }
  }

  @Override
  public String toUserDocumentation(Locale aLocale, ValueContext aContext)
      throws InvalidSchemaException
  {
    return null;
  }
}
