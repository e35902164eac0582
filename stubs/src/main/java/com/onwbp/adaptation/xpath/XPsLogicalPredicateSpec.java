// Stand-in for the host's XPsLogicalPredicateSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

import com.onwbp.base.schema.definition.TNode;

public class XPsLogicalPredicateSpec implements com.onwbp.adaptation.xpath.XPsPredicateSpec, com.onwbp.adaptation.xpath.XPsSpec
{
	public static final XPsLogicalType L_AND = new XPsLogicalType(XPsLogicalType.L_AND);

	public static final XPsLogicalType L_OR = new XPsLogicalType(XPsLogicalType.L_OR);

	public static final XPsLogicalPredicateSpec NOTAND = new XPsLogicalPredicateSpec();

	public static final XPsLogicalPredicateSpec NOTOR = new XPsLogicalPredicateSpec();

	public boolean isAndOperator()
	{
		return false;
	}

	public boolean isNotOperator()
	{
		return false;
	}

	public boolean isOrOperator()
	{
		return false;
	}

	public XPsLogicalType getType()
	{
		return null;
	}

	public boolean isAnInOperator(TNode aTNode)
	{
		return false;
	}

	public String getLogicalToken()
	{
		return null;
	}

	public void setType(XPsLogicalType xPsLogicalType)
	{
	}

	/**
	 * The stub drops the logical type, so getType gives null and isAndOperator and isOrOperator
	 * give false even for a spec built with L_AND or L_OR; setType stores nothing either.
	 */
	public XPsLogicalPredicateSpec()
	{
	}

	public XPsLogicalPredicateSpec(XPsLogicalType aXPsLogicalType)
	{
	}
}
