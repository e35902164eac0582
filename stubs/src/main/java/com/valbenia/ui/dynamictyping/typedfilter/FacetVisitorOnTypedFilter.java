// Stand-in for the host's FacetVisitorOnTypedFilter: only the members this module calls.
package com.valbenia.ui.dynamictyping.typedfilter;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.ui.dynamictyping.DataModelBuilder;

public class FacetVisitorOnTypedFilter extends com.onwbp.base.schema.definition.FacetVisitor
{
	public FacetVisitorOnTypedFilter(com.onwbp.adaptation.AdaptationTable aTable, TNode aTNode, DataModelBuilder aDataModelBuilder)
	{
	}
}
