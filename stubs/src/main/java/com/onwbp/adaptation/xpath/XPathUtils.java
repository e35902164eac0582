// Stand-in for the host's XPathUtils: only the members this module calls.
package com.onwbp.adaptation.xpath;

import java.util.Map;
import com.valbenia.schema.Path;

public class XPathUtils
{
	public static final XPathUtils L_AND = new XPathUtils();

	public static Map<String, String> extractExpressionKeyValues(String aString)
	{
		return null;
	}

	public static final XPathUtils L_OR_WITH_SPACES = new XPathUtils();

	public static Path getTablePath(String aString)
	{
		return null;
	}
	public static String buildXPath(com.valbenia.schema.Path a, String b, com.valbenia.schema.Path c)
	{
		return null;
	}
}
