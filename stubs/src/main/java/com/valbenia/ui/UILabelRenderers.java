// Stand-in for the host's UILabelRenderers: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.bean.Label;
import com.onwbp.core.ui.UIBuilder;

public class UILabelRenderers
{
	public Label getLabel(Adaptation aAdaptation, UIBuilder aUIBuilder)
	{
		return null;
	}

	public int getDefineType()
	{
		return 0;
	}
}
