// Stand-in for the host's ExpressionType: only the members this module calls.
package com.valbenia.ui.layout.validation;

import com.onwbp.base.schema.definition.TNode;

public class ExpressionType
{
	public static ExpressionType Any()
	{
		return null;
	}

	public static ExpressionType SpecificNode(TNode aTNode)
	{
		return null;
	}

	public static ExpressionType AnyNode()
	{
		return null;
	}

	public static ExpressionType AnyNumber()
	{
		return null;
	}

	public static ExpressionType Layout()
	{
		return null;
	}

	public Object toJson()
	{
		return null;
	}
}
