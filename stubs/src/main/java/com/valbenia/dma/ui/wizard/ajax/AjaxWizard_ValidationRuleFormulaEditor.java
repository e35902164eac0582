// Stand-in for the host's AjaxWizard_ValidationRuleFormulaEditor: only the members this module calls.
package com.valbenia.dma.ui.wizard.ajax;

public class AjaxWizard_ValidationRuleFormulaEditor
{
	public static final String AjaxComponentName = null;
}
