// Stand-in for the host's UIButtonFontAwesomeIcon: only the members this module calls.
package com.valbenia.ui;

public class UIButtonFontAwesomeIcon extends com.valbenia.ui.UIButtonIcon
{
	public UIButtonFontAwesomeIcon(String string)
	{
	}
}
