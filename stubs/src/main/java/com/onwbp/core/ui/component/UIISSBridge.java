// Stand-in for the host's UIISSBridge: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIISSBridge
{
	public static boolean isUsedForJavaScriptSelectionOnly(com.onwbp.core.ui.component.UIIncrementalSearchSelector a)
	{
		return false;
	}
}
