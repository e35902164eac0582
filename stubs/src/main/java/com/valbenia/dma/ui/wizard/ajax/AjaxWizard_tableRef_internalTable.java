// Stand-in for the host's AjaxWizard_tableRef_internalTable: only the members this module calls.
package com.valbenia.dma.ui.wizard.ajax;

public class AjaxWizard_tableRef_internalTable
{
	public static final String AjaxComponentName = null;
}
