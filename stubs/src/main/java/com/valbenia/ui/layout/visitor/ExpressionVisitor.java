// Stand-in for the host's ExpressionVisitor: only the members this module calls.
package com.valbenia.ui.layout.visitor;

import com.valbenia.ui.layout.definition.Expression;

public class ExpressionVisitor<P, R>
{
	public R visit(Expression.ArrayExpression aArrayExpression, P aParam)
	{
		return null;
	}

	public R visit(Expression.CallExpression aCallExpression, P aParam)
	{
		return null;
	}

	public R visit(Expression.FunctionExpression aFunctionExpression, P aParam)
	{
		return null;
	}

	public R visit(Expression.IdentifierExpression aIdentifierExpression, P aParam)
	{
		return null;
	}

	public R visit(Expression.ObjectExpression aObjectExpression, P aParam)
	{
		return null;
	}

	public R visit(Expression.LiteralExpression aLiteralExpression, P aParam)
	{
		return null;
	}
}
