// Stand-in for the host's ExpressionValidator: only the members this module calls.
package com.valbenia.ui.layout.validation;

import java.util.function.Supplier;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.ui.layout.definition.Expression;
import java.util.List;
import com.valbenia.schema.Path;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;

public class ExpressionValidator
{
	public static class Context
	{
		public void loadPersistedComponentTypes(Adaptation aDataset)
		{
		}

		public Context subContext(String aPath)
		{
			return null;
		}

		public void addComponent(String aName, Supplier<ExpressionType> aTypeSupplier)
		{
		}

		public ExpressionType getComponent(String aName)
		{
			return null;
		}

		public void addVariable(String aName, ExpressionType aType)
		{
		}
	}
	public static class Message
	{
		public Path getPath()
		{
			return null;
		}

		public Severity getSeverity()
		{
			return null;
		}

		public UserMessage getMessage()
		{
			return null;
		}
	}
	public static class Result
	{
		public List<ExpressionValidator.Message> getMessages()
		{
			return null;
		}

		public ExpressionType getType()
		{
			return null;
		}
	}

	public ExpressionValidator.Result validate(Expression aExpression, Context aContext, ExpressionType aExpressionType)
	{
		return null;
	}

	public ExpressionValidator.Result validate(Expression aExpression, Context aContext)
	{
		return null;
	}
}
