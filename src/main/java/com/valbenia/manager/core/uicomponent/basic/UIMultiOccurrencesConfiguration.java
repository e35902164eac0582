/*
 * Validates the number of list-editor occurrences configured for a node. setup picks a warning
 * threshold from the node's path, and checkOccurrence adds a warning message when a value exceeds
 * it. toUserDocumentation shows the default count for the same path. setup must run before
 * checkOccurrence, since warnThreshold is zero until then.
 */
package com.valbenia.manager.core.uicomponent.basic;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public final class UIMultiOccurrencesConfiguration implements Constraint<Integer>
{
  public static final int LIST_EDITOR_SIMPLETYPE_DEFAULT = 15;
  public static final int LIST_EDITOR_COMPLEXTYPE_DEFAULT = 7;
  public static final int LIST_EDITOR_COMPLEXTYPE_EMBEDDED_DEFAULT = 3;

  public static final int LIST_EDITOR_SIMPLETYPE_MAXEXCLUSIVE = 100;
  public static final int LIST_EDITOR_COMPLEXTYPE_MAXEXCLUSIVE = 100;
  public static final int LIST_EDITOR_COMPLEXTYPE_EMBEDDED_MAXEXCLUSIVE = 100;

  public static final int LIST_EDITOR_SIMPLETYPE_WARN = 50;
  public static final int LIST_EDITOR_COMPLEXTYPE_WARN = 25;
  public static final int LIST_EDITOR_COMPLEXTYPE_EMBEDDED_WARN = 15;

  /**
   * Set only in setup; at zero, any positive value would warn.
   */
  private int warnThreshold;

  /**
   * The path is compared with == against the complex-type and embedded complex-type constants; any
   * other path falls back to the simple-type threshold. For example, the complex-type path gives
   * 25.
   */
  private int getThreshold(SchemaNode aSchemaNode)
  {
    Path aPath = aSchemaNode.getPathInAdaptation();
    if (ManagerConstants._listEditor_complexTypePath == aPath)
    {
      return LIST_EDITOR_COMPLEXTYPE_WARN;
    }
    else if (ManagerConstants._listEditor_complexTypeEmbeddedPath == aPath)
    {
      return LIST_EDITOR_COMPLEXTYPE_EMBEDDED_WARN;
    }
    else
    {
      return LIST_EDITOR_SIMPLETYPE_WARN;
    }
  }

  private int getDefault(SchemaNode aSchemaNode)
  {
    Path aPath = aSchemaNode.getPathInAdaptation();
    if (ManagerConstants._listEditor_complexTypePath == aPath)
    {
      return LIST_EDITOR_COMPLEXTYPE_DEFAULT;
    }
    else if (ManagerConstants._listEditor_complexTypeEmbeddedPath == aPath)
    {
      return LIST_EDITOR_COMPLEXTYPE_EMBEDDED_DEFAULT;
    }
    else
    {
      return LIST_EDITOR_SIMPLETYPE_DEFAULT;
    }
  }

  /**
   * Issues a warning, not an error, so the value is still accepted. For example, with threshold
   * 25, a value of 30 adds the message and 25 does not.
   */
  @Override
  public void checkOccurrence(Integer aValue, ValueContextForValidation aValidationContext) throws InvalidSchemaException
  {
    Integer integer = aValue;
    if (integer > warnThreshold)
    {
      UserMessage warn = ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Message();
      warn.setSeverity(Severity.WARNING);
      aValidationContext.addMessage(warn);
    }
  }

  public void setup(ConstraintContext aContext)
  {
    warnThreshold = getThreshold(aContext.getSchemaNode());
  }

  public String toUserDocumentation(Locale aLocale, ValueContext aContext) throws InvalidSchemaException
  {
    // The default is passed as text, so for the complex-type path the advice is formatted with
    // "7".
    return ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Warning_Advice("" + getDefault(aContext.getNode())).formatMessage(aLocale);
  }
}
