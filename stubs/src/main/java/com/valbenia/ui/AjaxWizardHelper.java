// Stand-in for the host's AjaxWizardHelper: only the members this module calls.
package com.valbenia.ui;

import java.util.Map;

public class AjaxWizardHelper
{
	public static void displayAjaxToggleButton(UIResponseContext uIResponseContext, String string, String string2)
	{
	}

	public static void displayAjaxToggleButton(UIResponseContext uIResponseContext, String string, String string2, Object object, Map<String, String> map)
	{
	}
	public static void displayAjaxToggleButton(com.onwbp.core.ui.UIBuilder a, String b, String c)
	{
	}
}
