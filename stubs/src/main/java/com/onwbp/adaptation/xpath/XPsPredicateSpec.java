// Stand-in for the host's XPsPredicateSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

import com.onwbp.base.schema.definition.TNode;
import java.util.List;

public interface XPsPredicateSpec extends com.onwbp.adaptation.xpath.XPsSpec
{
	default boolean isAtomic()
	{
		return false;
	}

	default String toXPathExpression()
	{
		return null;
	}

	default XPathPredicateFilter buildPredicate(TNode aTNode)
	{
		return null;
	}

	default void addChild(XPsSpec aXPsSpec)
	{
	}

	default List<XPsSpec> getChildren()
	{
		return null;
	}

	default void addChild(XPsPredicateSpec aXPsPredicateSpec)
	{
	}
}
