// Stand-in for the host's UIFormGroup: only the members this module calls.
package com.valbenia.ui.form;

public class UIFormGroup implements com.valbenia.schema.Path
{
	public static class DisplayMode
	{
	}
}
