// Stand-in for the host's UILabelRenderersHelper: only the members this module calls.
package com.valbenia.ui;

import com.onwbp.base.schema.definition.TNode;

public class UILabelRenderersHelper
{
	public static UILabelRenderersHelper getInstance()
	{
		return null;
	}

	public UILabelRenderers getLabelRenderer(TNode aTNode)
	{
		return null;
	}

	public void appendOccurrenceLabel(com.valbenia.cce.cache.table.CfOccurrence cfOccurrence, com.onwbp.core.ui.UIBuilder uIBuilder, com.onwbp.core.ui.UIRichComponentAppender uIRichComponentAppender)
	{
	}
}
