// Stand-in for the host's UIVirtualColumn: only the members this module calls.
package com.valbenia.ui;

public class UIVirtualColumn
{
	public void writeCell(UIComponentWriter uIComponentWriter, com.onwbp.adaptation.Adaptation anAdaptation)
	{
	}

	public com.valbenia.ui.UIFormLabelSpec getTitle()
	{
		return null;
	}
}
