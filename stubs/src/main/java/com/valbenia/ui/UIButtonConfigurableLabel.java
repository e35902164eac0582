// Stand-in for the host's UIButtonConfigurableLabel: only the members this module calls.
package com.valbenia.ui;

public class UIButtonConfigurableLabel implements com.onwbp.base.text.UserMessage
{
	public static final UIButtonConfigurableLabel REVERT = null;

	public static final UIButtonConfigurableLabel CLOSE = null;

	public static final UIButtonConfigurableLabel SAVE_AND_CLOSE = null;

	public static final UIButtonConfigurableLabel SAVE_AND_STAY = null;
	public static boolean contains(com.onwbp.base.text.UserMessage a)
	{
		return false;
	}
}
