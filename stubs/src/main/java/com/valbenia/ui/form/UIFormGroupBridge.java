// Stand-in for the host's UIFormGroupBridge: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormGroupBridge
{
	public static com.valbenia.ui.form.UIFormGroup.DisplayMode parseFormNodeDisplayMode(com.valbenia.ui.form.UIFormNode.DisplayMode a, com.valbenia.ui.form.UIFormGroup.DisplayMode b)
	{
		return null;
	}
}
