// Stand-in for the host's UserSession_FSM_Utils: only the members this module calls.
package com.onwbp.core.session;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.valbenia.schema.Path;

public class UserSession_FSM_Utils
{
	public static UIIncrementalSearchSelector getAjaxComponent(int index, String string, UIBuilder uIBuilder)
	{
		return null;
	}

	public static int getAjaxComponentIndex(Path aPath, String aString, UIBuilder aUIBuilder)
	{
		return 0;
	}

	public static boolean isNextPageInPopup(com.onwbp.core.ui.UIBuilder uIBuilder)
	{
		return false;
	}
	public static com.onwbp.core.ui.component.UIComponentChangingValue getUIComponent(com.valbenia.schema.Path a, String b, com.onwbp.core.ui.UIBuilder c)
	{
		return null;
	}
	public static UIIncrementalSearchSelector getAjaxComponent(int a, String b, com.onwbp.core.session.UserSession c)
	{
		return null;
	}
}
