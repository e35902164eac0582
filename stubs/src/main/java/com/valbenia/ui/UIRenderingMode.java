// Stand-in for the host's UIRenderingMode: only the members this module calls.
package com.valbenia.ui;

public class UIRenderingMode
{
	public static final UIRenderingMode DISPLAY = new UIRenderingMode();
	public static final com.valbenia.ui.UIRenderingMode EDIT = new com.valbenia.ui.UIRenderingMode();
	public boolean isEdit()
	{
		return false;
	}

	public boolean isDisplay()
	{
		return false;
	}
}
