// Stand-in for the host's HtmlCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.component;

import java.util.List;

import com.valbenia.ui.layout.definition.Expression;

public class HtmlCall
{
	public static Expression getAttributeExpression(String aString, Expression anExpression)
	{
		return null;
	}

	public static Expression getAttributesExpression(List<Expression> aList)
	{
		return null;
	}
}
