// Stand-in for the host's ValueToHTMLEscaping: only the members this module calls.
package com.onwbp.base.misc;

public class ValueToHTMLEscaping
{
	public static final ValueToHTMLEscaping INNER_HTML = null;

	public static final ValueToHTMLEscaping ATTRIBUTE_WITH_DOUBLE_QUOTES = null;

	public static final ValueToHTMLEscaping JS_WITH_DOUBLE_QUOTES = null;

	public static final ValueToHTMLEscaping INNER_HTML_WITH_AMPERSAND = null;

	public static final ValueToHTMLEscaping NONE = null;

	public String escape(String aString)
	{
		return null;
	}

	public static final ValueToHTMLEscaping JS_IN_JS_BUFFER = null;
}
