// Stand-in for the host's UserServiceControllerUtils: only the members this module calls.
package com.valbenia.userservice.internal;

public class UserServiceControllerUtils
{

	public static Object getOrCreateController(com.onwbp.core.ui.UIBuilder builder)
	{
		return null;
	}

	public static void unregisterConroller(com.onwbp.core.ui.UIBuilder builder)
	{
	}

	public static final String ATTRIBUTE_NAME = null;
}
