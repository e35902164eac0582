// Stand-in for the host's Expression: only the members this module calls.
package com.valbenia.ui.layout.definition;

import java.util.List;

import com.valbenia.ui.layout.visitor.ExpressionVisitor;

public class Expression
{
	public static class ArrayExpression extends Expression
	{
		private final List<Expression> items;

		public ArrayExpression(List<Expression> anItems)
		{
			this.items = anItems;
		}

		public List<Expression> getItems()
		{
			return this.items;
		}
	}
	public static class CallExpression extends Expression
	{
		private final Expression callee;
		private final List<Argument> arguments;

		public CallExpression(Expression aCallee, List<Argument> anArguments)
		{
			this.callee = aCallee;
			this.arguments = anArguments;
		}

		public Expression getCallee()
		{
			return this.callee;
		}

		public List<Argument> getArguments()
		{
			return this.arguments;
		}
	}
	public static class FunctionExpression extends Expression
	{
		private final List<ParameterDeclaration> parameters;
		private final Expression body;

		public FunctionExpression(List<ParameterDeclaration> aParameters, Expression aBody)
		{
			this.parameters = aParameters;
			this.body = aBody;
		}

		public List<ParameterDeclaration> getParameters()
		{
			return this.parameters;
		}

		public Expression getBody()
		{
			return this.body;
		}
	}
	public static class IdentifierExpression extends Expression
	{
		public enum Kind
		{
			VARIABLE,
			IMPORT
		}

		private final Kind kind;
		private final String name;

		public IdentifierExpression(Kind aKind, String aName)
		{
			this.kind = aKind;
			this.name = aName;
		}

		public Kind getKind()
		{
			return this.kind;
		}

		public String getName()
		{
			return this.name;
		}
	}
	public static class LiteralExpression extends Expression
	{
		private final String value;

		public LiteralExpression(String aValue)
		{
			this.value = aValue;
		}
	}
	public static class ObjectExpression extends Expression
	{
		private final List<Property> properties;

		public ObjectExpression(List<Property> aProperties)
		{
			this.properties = aProperties;
		}

		public List<Property> getProperties()
		{
			return this.properties;
		}
	}

	public <P, R> R accept(ExpressionVisitor<P, R> aVisitor, P aParam)
	{
		return null;
	}
}
