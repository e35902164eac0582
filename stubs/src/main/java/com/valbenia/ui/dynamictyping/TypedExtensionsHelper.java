// Stand-in for the host's TypedExtensionsHelper: only the members this module calls.
package com.valbenia.ui.dynamictyping;

public class TypedExtensionsHelper
{
	public static com.valbenia.schema.Path getExtensionPath(java.lang.String string)
	{
		return null;
	}

	public static boolean isExtensionKey(com.valbenia.schema.Step step)
	{
		return false;
	}
	public static boolean isExtensionPath(com.valbenia.schema.Path a)
	{
		return false;
	}
	public static Object getExtensionBean(com.onwbp.base.validation.ValueWrapper a)
	{
		return null;
	}

	public static boolean isExtensionPath(String aString)
	{
		return false;
	}

	public static String extractKeyFromExtensionStep(com.valbenia.schema.Step aStep)
	{
		return null;
	}
}
