// Stand-in for the host's XPsPredicateSpecBuilderForAggregatingIsInOperator: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsPredicateSpecBuilderForAggregatingIsInOperator
{
	public XPsPredicateSpec rebuild(XPsPredicateSpec aXPsPredicateSpec)
	{
		return null;
	}
}
