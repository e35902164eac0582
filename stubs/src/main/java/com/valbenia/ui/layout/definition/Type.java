// Stand-in for the host's Type: only the members this module calls.
package com.valbenia.ui.layout.definition;

import java.util.List;

public class Type
{
	public static class ArrayType extends Type
	{
		private final Type itemType;

		public ArrayType(Type anItemType)
		{
			this.itemType = anItemType;
		}
	}
	public static class BooleanType extends Type
	{
		public static BooleanType getInstance()
		{
			return new BooleanType();
		}
	}
	public static class ComponentType extends Type
	{
		public static ComponentType getInstance()
		{
			return new ComponentType();
		}
	}
	public static class NodeType extends Type
	{
		public static NodeType getInstance()
		{
			return new NodeType();
		}
	}
	public static class NumberType extends Type
	{
		public static NumberType getInstance()
		{
			return new NumberType();
		}
	}
	public static class ObjectType extends Type
	{
		private final List<PropertyDeclaration> properties;

		public ObjectType(List<PropertyDeclaration> aProperties)
		{
			this.properties = aProperties;
		}
	}
	public static class StringType extends Type
	{
		public static StringType getInstance()
		{
			return new StringType();
		}
	}
}
