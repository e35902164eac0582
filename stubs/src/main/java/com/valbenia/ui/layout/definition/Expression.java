// Stand-in for the host's Expression: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class Expression
{
	public static class ArrayExpression
	{
	}
	public static class CallExpression
	{
	}
	public static class FunctionExpression
	{
	}
	public static class IdentifierExpression
	{
		public static class Kind
		{
		}
	}
	public static class LiteralExpression
	{
	}
	public static class ObjectExpression
	{
	}
}
