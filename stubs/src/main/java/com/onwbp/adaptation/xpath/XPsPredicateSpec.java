// Stand-in for the host's XPsPredicateSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

import com.onwbp.base.schema.definition.TNode;
import java.util.List;

public interface XPsPredicateSpec extends com.onwbp.adaptation.xpath.XPsSpec
{
	default XPathPredicateFilter buildPredicate(TNode aTNode)
	{
		return null;
	}

	default List<XPsSpec> getChildren()
	{
		return new java.util.ArrayList<>();
	}
}
