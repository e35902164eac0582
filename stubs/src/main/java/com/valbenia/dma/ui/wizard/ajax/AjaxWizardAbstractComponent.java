// Stand-in for the host's AjaxWizardAbstractComponent: only the members this module calls.
package com.valbenia.dma.ui.wizard.ajax;

public class AjaxWizardAbstractComponent
{
	public static final String SOURCE_INTERNAL_TABLE_INPUT_FIELD = null;
}
