// Stand-in for the host's UIResourceLocatorUtils: only the members this module calls.
package com.valbenia.ui;

public class UIResourceLocatorUtils
{
	public static String getUrlForResource(Object a, com.valbenia.schema.SchemaNode b, Object c)
	{
		return null;
	}
	public static String getURLForRest(com.onwbp.core.ui.UIBuilder a, String b, com.valbenia.service.URLQuery c)
	{
		return null;
	}
}
