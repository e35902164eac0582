// Stand-in for the host's AjaxWizard_UDACatalogPath: only the members this module calls.
package com.valbenia.dma.ui.wizard.ajax;

public class AjaxWizard_UDACatalogPath
{
	public static final String AjaxComponentName = null;
}
