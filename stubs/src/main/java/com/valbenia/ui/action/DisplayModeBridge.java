// Stand-in for the host's DisplayModeBridge: only the members this module calls.
package com.valbenia.ui.action;

public class DisplayModeBridge
{
	public static String match(DisplayMode aDisplayMode, java.util.function.Function<DisplayMode, String> aWorkspaceCase, java.util.function.Function<DisplayMode, String> aModalCase, java.util.function.Function<DisplayMode, String> aModalFormCase)
	{
		return null;
	}
}
