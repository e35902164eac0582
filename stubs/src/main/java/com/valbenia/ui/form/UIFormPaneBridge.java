// Stand-in for the host's UIFormPaneBridge: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormPaneBridge
{
	public static void writePaneRoot(com.valbenia.ui.form.UIFormPaneWriter a, com.valbenia.ui.form.UIFormContext b, com.valbenia.ui.form.UIFormPaneWithTabs c)
	{
	}
}
