// Stand-in for the host's XPsSpecHelper: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsSpecHelper
{
	public static XPsSpec flatten(XPsSpec aXPsSpec)
	{
		return null;
	}

	public static XPsLogicalPredicateSpec asLogicalAndSpec(XPsSpec aXPsSpec)
	{
		return null;
	}

	public static XPsAtomicPredicateSpec asAtomicSpec(XPsSpec aXPsSpec)
	{
		return null;
	}

	public static XPsLogicalPredicateSpec asLogicalOrSpec(XPsPredicateSpec aXPsPredicateSpec)
	{
		return null;
	}

	public static XPsLiteralSpec asLiteralSpec(XPsExpressionSpec aXPsExpressionSpec)
	{
		return null;
	}
}
