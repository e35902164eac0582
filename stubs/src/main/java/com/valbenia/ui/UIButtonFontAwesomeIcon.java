// Stand-in for the host's UIButtonFontAwesomeIcon: only the members this module calls.
package com.valbenia.ui;

public class UIButtonFontAwesomeIcon
{
	public UIButtonFontAwesomeIcon(String string)
	{
	}
}
