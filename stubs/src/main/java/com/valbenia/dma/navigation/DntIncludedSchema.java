// Stand-in for the host's DntIncludedSchema: only the members this module calls.
package com.valbenia.dma.navigation;

import com.valbenia.ui.UIFormLabelSpec;
import com.onwbp.core.ui.UIBuilder;

public class DntIncludedSchema extends com.valbenia.dma.navigation.DntSection
{
	public UIFormLabelSpec getUIFormLabelSpec(UIBuilder uIBuilder)
	{
		return null;
	}
}
