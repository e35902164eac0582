// Stand-in for the host's CtbCreateNodeProcedure: only the members this module calls.
package com.valbenia.ui.toolbar.procedures;

import com.valbenia.ui.toolbar.internal.CtbAdapterNode;

public class CtbCreateNodeProcedure
{
	public CtbAdapterNode getCreatedToolbarNode()
	{
		return null;
	}
}
