// Stand-in for the host's AjaxWizard_ForeignKeyInSpecificTable: only the members this module calls.
package com.valbenia.dma.ui.wizard.ajax;

public class AjaxWizard_ForeignKeyInSpecificTable
{
	public static final String AjaxComponentName = null;
}
