// Stand-in for the host's XPathAtomicPredicate: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPathAtomicPredicate extends com.onwbp.adaptation.xpath.XPathPredicateFilter implements com.onwbp.adaptation.xpath.XPpLogicalNOT
{
	public boolean acceptInternalIccValue(String a)
	{
		return false;
	}

	public com.onwbp.base.schema.definition.TNode getTNode()
	{
		return null;
	}

	public com.onwbp.adaptation.xpath.XPoAtomic getOperator()
	{
		return null;
	}

	public Object getCriterionValue()
	{
		return null;
	}

	public com.onwbp.adaptation.xpath.XPpTableReferenceAccessor getTableReferenceAccessor()
	{
		return null;
	}

	public boolean isContextless()
	{
		return false;
	}

	public com.onwbp.adaptation.xpath.XPsExpressionSpec getRightExpression()
	{
		return null;
	}
}
