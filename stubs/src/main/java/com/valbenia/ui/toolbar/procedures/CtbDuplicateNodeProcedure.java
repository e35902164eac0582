// Stand-in for the host's CtbDuplicateNodeProcedure: only the members this module calls.
package com.valbenia.ui.toolbar.procedures;

import com.valbenia.ui.toolbar.internal.CtbAdapterNode;
import com.onwbp.adaptation.uifacade.CfContentHolder;

public class CtbDuplicateNodeProcedure
{
	public CtbAdapterNode getCreatedToolbarNode()
	{
		return null;
	}

	public CtbDuplicateNodeProcedure(CfContentHolder cfContentHolder, CtbAdapterNode ctbAdapterNode)
	{
	}
}
