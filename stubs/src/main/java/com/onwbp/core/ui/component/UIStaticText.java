// Stand-in for the host's UIStaticText: only the members this module calls.
package com.onwbp.core.ui.component;

import com.valbenia.ui.UIPassword;

public class UIStaticText extends com.onwbp.core.ui.component.UIComponent
{
	public UIStaticText(UIPassword aUIPassword)
	{
	}
}
