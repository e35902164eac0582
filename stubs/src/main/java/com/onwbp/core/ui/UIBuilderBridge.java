// Stand-in for the host's UIBuilderBridge: only the members this module calls.
package com.onwbp.core.ui;

public class UIBuilderBridge
{
	public static UIBuilder getUIBuilderForParentSession(UIBuilder uIBuilder)
	{
		return null;
	}
}
