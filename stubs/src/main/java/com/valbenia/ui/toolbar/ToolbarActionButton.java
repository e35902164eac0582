// Stand-in for the host's ToolbarActionButton: only the members this module calls.
package com.valbenia.ui.toolbar;

import com.valbenia.ui.action.JavaScriptAction;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;

public class ToolbarActionButton
{
	public void setAction(JavaScriptAction aJavaScriptAction)
	{
	}

	public void setIcon(UIButtonIcon aUIButtonIcon)
	{
	}

	public void setLayout(UIButtonLayout aUIButtonLayout)
	{
	}
}
