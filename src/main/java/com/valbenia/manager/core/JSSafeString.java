package com.valbenia.manager.core;

import org.apache.commons.text.StringEscapeUtils;

/**
 * A text that is already a valid JavaScript expression: the JS builders emit it verbatim, without
 * quoting or escaping.
 */
public final class JSSafeString
{

  /**
   * Written verbatim, so it must already be a well-formed JavaScript expression. Nothing here
   * checks it.
   */
  private final String value;

  public JSSafeString(final String value)
  {
    this.value = value;
  }

  public final String getValue()
  {
    return this.value;
  }

  /**
   * Returns the given text as a quoted and escaped JavaScript string literal, e.g. "a\"b" for the
   * input a"b; a null text gives the literal null.
   */
  public static String quote(final String text)
  {
    if (text == null)
    {
      // The bare literal null, so the script receives null rather than the string "null".
      return "null";
    }
    return "\"" + StringEscapeUtils.escapeEcmaScript(text) + "\"";
  }
}
