// Stand-in for the host's XPsConditionalExpressionSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsConditionalExpressionSpec implements com.onwbp.adaptation.xpath.XPsSpec
{
	public boolean isConditionPredicateDefined()
	{
		return false;
	}

	public XPsSpec getConditionPredicate()
	{
		return null;
	}

	public void setConditionPredicate(XPsLogicalPredicateSpec aXPsLogicalPredicateSpec)
	{
	}

	public boolean isConditionIfTrueDefined()
	{
		return false;
	}

	public boolean isConditionIfFalseDefined()
	{
		return false;
	}
}
