// Stand-in for the host's UIEnumerationBasedBridge: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIEnumerationBasedBridge
{

	public static String getCodeForNull()
	{
		return null;
	}
}
