// Stand-in for the host's AjaxWizard_ComputationRuleFormulaEditor: only the members this module calls.
package com.valbenia.dma.ui.wizard.ajax;

public class AjaxWizard_ComputationRuleFormulaEditor
{
	public static final String AjaxComponentName = null;
}
