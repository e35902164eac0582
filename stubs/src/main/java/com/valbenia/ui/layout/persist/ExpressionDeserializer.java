// Stand-in for the host's ExpressionDeserializer: only the members this module calls.
package com.valbenia.ui.layout.persist;

import com.valbenia.ui.layout.definition.Expression;

public class ExpressionDeserializer
{
	public static Expression.FunctionExpression deserialize(String aString)
	{
		return null;
	}
}
