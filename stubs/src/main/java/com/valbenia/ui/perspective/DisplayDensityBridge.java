// Stand-in for the host's DisplayDensityBridge: only the members this module calls.
package com.valbenia.ui.perspective;

public class DisplayDensityBridge
{

	public static com.valbenia.ui.perspective.DisplayDensity parse(String displayDensity)
	{
		return null;
	}

	public static com.valbenia.ui.perspective.DisplayDensityBridge format(com.valbenia.ui.perspective.DisplayDensity displayDensity)
	{
		return null;
	}
}
