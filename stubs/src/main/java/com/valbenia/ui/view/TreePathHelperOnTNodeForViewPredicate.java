// Stand-in for the host's TreePathHelperOnTNodeForViewPredicate: only the members this module calls.
package com.valbenia.ui.view;

import com.valbenia.cce.cache.table.TblTable;
import com.onwbp.adaptation.AdaptationTable;

public class TreePathHelperOnTNodeForViewPredicate extends com.onwbp.core.ui.component.TreePathHelperOnTNode
{
	public com.onwbp.base.schema.definition.TNode getStartJoinTNodeForTree()
	{
		return null;
	}

	public TreePathHelperOnTNodeForViewPredicate(TblTable aTblTable, AdaptationTable aAdaptationTable)
	{
	}

	public TreePathHelperOnTNodeForViewPredicate(AdaptationTable aTable)
	{
	}
}
