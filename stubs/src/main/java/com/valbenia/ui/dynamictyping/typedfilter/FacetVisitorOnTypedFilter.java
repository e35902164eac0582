// Stand-in for the host's FacetVisitorOnTypedFilter: only the members this module calls.
package com.valbenia.ui.dynamictyping.typedfilter;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.ui.dynamictyping.DataModelBuilder;

public class FacetVisitorOnTypedFilter
{
	public FacetVisitorOnTypedFilter(TblTable aTblTable, TNode aTNode, DataModelBuilder aDataModelBuilder)
	{
	}
}
