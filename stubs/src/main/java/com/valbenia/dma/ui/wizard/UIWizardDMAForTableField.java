// Stand-in for the host's UIWizardDMAForTableField: only the members this module calls.
package com.valbenia.dma.ui.wizard;

public class UIWizardDMAForTableField
{
}
