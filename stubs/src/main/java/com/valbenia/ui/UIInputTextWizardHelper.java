// Stand-in for the host's UIInputTextWizardHelper: only the members this module calls.
package com.valbenia.ui;

public class UIInputTextWizardHelper
{
	public static void displayWizardsButton(com.onwbp.core.ui.UIBuilder a, java.util.List<String> b, com.valbenia.ui.UIInputTextWizard.WizardParametersMap c, String d)
	{
	}
}
