// Stand-in for the host's ExpressionValidator: only the members this module calls.
package com.valbenia.ui.layout.validation;

public class ExpressionValidator
{
	public static class Context
	{
	}
	public static class Message
	{
	}
	public static class Result
	{
	}
}
