/*
 * Validates URI values against XML URI rules. checkOccurrence turns the value into a string and
 * checks it with XMLUtils.isValidUri. A failure is added to the validation context as a message
 * and is not thrown. The value must not be null, because toString is called on it directly.
 */
package com.valbenia.manager.dataservices.context;

import com.onwbp.base.misc.XMLUtils;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.net.URI;
import java.util.Locale;

/**
 * Constraint for anyUri
 * 
 */
public final class AnyURIConstraint implements Constraint<URI>
{

  /**
   * Default constructor
   */
  public AnyURIConstraint()
  {
    super();
  }

  @Override
  public void checkOccurrence(URI aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
  {
    final URI uri = aValue;
    final String valueString = uri.toString();
    if (XMLUtils.isValidUri(valueString) == false)
    {
      aValidationContext.addMessage(UserMessages.get_Type_URI_Invalid(valueString));
    }
  }

  public void setup(ConstraintContext aContext)
  {
    // Nothing to do
  }

  public String toUserDocumentation(Locale aLocale, ValueContext aContext) throws InvalidSchemaException
  {
    // No information to display to ui
    return null;
  }
}
