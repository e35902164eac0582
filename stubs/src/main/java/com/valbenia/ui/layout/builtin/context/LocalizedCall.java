// Stand-in for the host's LocalizedCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.context;

import com.valbenia.ui.layout.definition.Expression.ObjectExpression;

public class LocalizedCall
{
	public static LocalizedCall getInstance(ObjectExpression aObjectExpression)
	{
		return null;
	}
}
