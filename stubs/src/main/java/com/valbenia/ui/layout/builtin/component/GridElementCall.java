// Stand-in for the host's GridElementCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.component;

import com.valbenia.ui.layout.definition.Expression.LiteralExpression;

public class GridElementCall extends com.valbenia.ui.layout.definition.Expression
{
	public static GridElementCall getInstance(LiteralExpression aLiteralExpression, LiteralExpression aLiteralExpression2, LiteralExpression aLiteralExpression3, LiteralExpression aLiteralExpression4, Object aObject, Object aObject2, Object aObject3)
	{
		return null;
	}
}
