// Stand-in for the host's UIButtonConfigurableLabel: only the members this module calls.
package com.valbenia.ui;

public class UIButtonConfigurableLabel implements com.onwbp.base.text.UserMessage
{
	public static final UIButtonConfigurableLabel REVERT = new UIButtonConfigurableLabel();

	public static final UIButtonConfigurableLabel CLOSE = new UIButtonConfigurableLabel();

	public static final UIButtonConfigurableLabel SAVE_AND_CLOSE = new UIButtonConfigurableLabel();

	public static final UIButtonConfigurableLabel SAVE_AND_STAY = new UIButtonConfigurableLabel();
	public static boolean contains(com.onwbp.base.text.UserMessage a)
	{
		return false;
	}
}
