// Stand-in for the host's UIFormGroup: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormGroup
{
	public static class DisplayMode
	{
		public static final com.valbenia.ui.form.UIFormGroup.DisplayMode EXPANDED = new com.valbenia.ui.form.UIFormGroup.DisplayMode();

		public static final com.valbenia.ui.form.UIFormGroup.DisplayMode COLLAPSED = new com.valbenia.ui.form.UIFormGroup.DisplayMode();
	}

	public void setDisplayMode(UIFormGroup.DisplayMode aDisplayMode)
	{
	}
}
