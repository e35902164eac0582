// Stand-in for the host's CtbCreateNodeProcedure: only the members this module calls.
package com.valbenia.ui.toolbar.procedures;

import com.valbenia.ui.toolbar.internal.CtbAdapterNode;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.ui.toolbar.internal.CtbBeanSeparator;
import com.valbenia.ui.toolbar.internal.CtbNodeType;

public class CtbCreateNodeProcedure
{
	public CtbAdapterNode getCreatedToolbarNode()
	{
		return null;
	}

	public CtbCreateNodeProcedure(CtbAdapterNode ctbAdapterNode, CtbNodeType ctbNodeType, CtbBeanSeparator ctbBeanSeparator, AdaptationTable adaptationTable)
	{
	}
}
