// Stand-in for the host's Type: only the members this module calls.
package com.valbenia.ui.layout.definition;

public class Type
{
	public static class ArrayType
	{
	}
	public static class BooleanType
	{
	}
	public static class ComponentType
	{
	}
	public static class NodeType
	{
	}
	public static class NumberType
	{
	}
	public static class ObjectType
	{
	}
	public static class StringType
	{
	}
}
