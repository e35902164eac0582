// Stand-in for the host's XPsSpec: only the members this module calls.
package com.onwbp.adaptation.xpath;

import java.util.Iterator;

public interface XPsSpec
{
	default boolean isAtomic()
	{
		return false;
	}

	/**
	 * This stub returns a null iterator even though getChildren returns an empty list, and every
	 * addChild overload discards its child, so the list stays empty after adding.
	 */
	default Iterator<XPsSpec> getChildrenIterator()
	{
		return null;
	}

	default boolean isLogical()
	{
		return false;
	}

	default boolean isCondition()
	{
		return false;
	}

	default boolean isInstruction()
	{
		return false;
	}

	default boolean isFormula()
	{
		return false;
	}

	default boolean isConditionComponent()
	{
		return false;
	}

	default boolean isLiteral()
	{
		return false;
	}

	static XPsPredicateSpec deserialize(String string, XPsSpecContext xPsSpecContext)
	{
		return null;
	}

	default String toXPathExpression()
	{
		return null;
	}

	default XPsSpec copy()
	{
		return null;
	}

	default void addChild(XPsSpec xPsSpec)
	{
	}
	public static String serialize(XPsSpec xPsSpec)
	{
		return null;
	}

	default boolean isDescendantOf(XPsSpec aXPsSpec)
	{
		return false;
	}

	default void addChild(XPsLogicalPredicateSpec aXPsLogicalPredicateSpec)
	{
	}

	default void addChild(XPsConditionalExpressionSpec aXPsConditionalExpressionSpec)
	{
	}

	default void addChild(XPsAtomicPredicateSpec aXPsAtomicPredicateSpec)
	{
	}

	default XPsSpec getParent()
	{
		return null;
	}

	default void replaceChild(int anInt, XPsSpec aXPsSpec)
	{
	}

	default boolean isTerminal()
	{
		return false;
	}

	default void addChild(XPsPredicateSpec aXPsPredicateSpec)
	{
	}

	default java.util.List<XPsSpec> getChildren()
	{
		return new java.util.ArrayList<>();
	}
}
