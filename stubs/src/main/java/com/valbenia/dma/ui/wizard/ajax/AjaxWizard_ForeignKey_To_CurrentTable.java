// Stand-in for the host's AjaxWizard_ForeignKey_To_CurrentTable: only the members this module calls.
package com.valbenia.dma.ui.wizard.ajax;

public class AjaxWizard_ForeignKey_To_CurrentTable
{
	public static final String AjaxComponentName = null;
}
