// Stand-in for the host's ValueToHTMLEscaping: only the members this module calls.
package com.onwbp.base.misc;

public class ValueToHTMLEscaping
{
	public static final ValueToHTMLEscaping INNER_HTML = new ValueToHTMLEscaping();

	public static final ValueToHTMLEscaping ATTRIBUTE_WITH_DOUBLE_QUOTES = new ValueToHTMLEscaping();

	public static final ValueToHTMLEscaping JS_WITH_DOUBLE_QUOTES = new ValueToHTMLEscaping();

	public static final ValueToHTMLEscaping INNER_HTML_WITH_AMPERSAND = new ValueToHTMLEscaping();

	public static final ValueToHTMLEscaping NONE = new ValueToHTMLEscaping();

	public String escape(String aString)
	{
		return null;
	}

	public static final ValueToHTMLEscaping JS_IN_JS_BUFFER = new ValueToHTMLEscaping();
}
