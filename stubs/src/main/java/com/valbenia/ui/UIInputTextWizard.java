// Stand-in for the host's UIInputTextWizard: only the members this module calls.
package com.valbenia.ui;

public class UIInputTextWizard
{
	public static class WizardParameterName
	{
	
		public static final com.valbenia.ui.UIInputTextWizard.WizardParameterName HELPER_SPECS = new com.valbenia.ui.UIInputTextWizard.WizardParameterName();
		public static final com.valbenia.ui.UIInputTextWizard.WizardParameterName BUILDER = new com.valbenia.ui.UIInputTextWizard.WizardParameterName();
}
	public static class WizardParametersMap
	{
	
		public void setParameterValue(com.valbenia.ui.UIInputTextWizard.WizardParameterName a, java.util.Map<String,com.onwbp.core.ui.component.TreePathHelperSpec> b)
		{
		}
		public void setParameterValue(com.valbenia.ui.UIInputTextWizard.WizardParameterName a, com.onwbp.core.ui.UIBuilder b)
		{
		}
}
}
