// Stand-in for the host's UIInputTextWizard: only the members this module calls.
package com.valbenia.ui;

public class UIInputTextWizard
{
	public static class WizardParameterName
	{
	}
	public static class WizardParametersMap
	{
	}
}
