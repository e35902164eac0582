// Stand-in for the host's TextUtils: only the members this module calls.
package com.onwbp.base.misc;

public class TextUtils
{
	public static String replaceDoubleQuoteByHtmlQuote(String string)
	{
		return null;
	}

	public static String escapeLineSeparatorCharacters(String aString)
	{
		return null;
	}

	/**
	 * This stub leaves both separator constants null, where the real class holds the separator
	 * text.
	 */
	public static final String HTML_LINE_SEPARATOR = null;

	public static String escapeSingleQuote(String aString)
	{
		return null;
	}

	public static String escapeAllSpecialCharToHTMLEntity(String string)
	{
		return null;
	}

	public static String formatToSafeHTML(String string)
	{
		return null;
	}

	public static java.lang.String replaceDoubleQuoteBySingleQuote(java.lang.String string)
	{
		return null;
	}

	public static String replaceWhiteSpaceByNonBreakableSpace(String string)
	{
		return null;
	}

	public static final String LINE_SEPARATOR = null;

	public static String formatWithHtmlLineSeparator(String string)
	{
		return null;
	}

	public static String replaceAllLineSeparatorsBySpace(String string)
	{
		return null;
	}
	public static String escapeDoubleQuotesAndBackslashDoubleQuotes(String a)
	{
		return null;
	}

	public static boolean containsLineSeparator(String aString)
	{
		return false;
	}
}
