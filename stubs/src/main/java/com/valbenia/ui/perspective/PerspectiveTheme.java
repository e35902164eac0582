// Stand-in for the host's PerspectiveTheme: only the members this module calls.
package com.valbenia.ui.perspective;

public class PerspectiveTheme
{
	public int getFormInputsWidth()
	{
		return 0;
	}

	public int getFormHTMLEditorsHeight()
	{
		return 0;
	}
}
