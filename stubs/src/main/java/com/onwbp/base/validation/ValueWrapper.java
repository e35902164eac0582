// Stand-in for the host's ValueWrapper: only the members this module calls.
package com.onwbp.base.validation;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;

public class ValueWrapper
{
	public boolean hasErrors()
	{
		return false;
	}

	public TNode getTNode()
	{
		return null;
	}

	public UserMessage computeValidationMessage()
	{
		return null;
	}

	public CfNodeHolder getRootCfNodeHolder()
	{
		return null;
	}

	public Object getContextValue()
	{
		return null;
	}

	public boolean shallRedisplayUserInput(UIComponentChangingValue aUIComponentChangingValue, UIBuilder aUIBuilder)
	{
		return false;
	}

	public UserMessage getMessage()
	{
		return null;
	}

	public Object getContextValueTolerant()
	{
		return null;
	}

	public ValidationContext getValidationContext()
	{
		return null;
	}

	public com.onwbp.base.validation.ValueWrapper getWrapperAtPath(com.valbenia.schema.Path path)
	{
		return null;
	}
	public boolean shallProposeNullAsPossibleValues()
	{
		return false;
	}
	public void setUptoDateValidationReport(com.valbenia.service.ValidationReport a)
	{
	}
	public com.valbenia.schema.Path getPathInAdaptation()
	{
		return null;
	}
	public com.valbenia.schema.Path getPath()
	{
		return null;
	}
	public <T> T resolveWith(com.valbenia.schema.Path a)
	{
		return null;
	}
	public com.onwbp.base.schema.definition.Type getValueType()
	{
		return null;
	}
	public static boolean isInheritanceEnabled()
	{
		return false;
	}
	public boolean isError()
	{
		return false;
	}
	public void preValidateArray(String[] a)
	{
	}
	public void preValidate(com.onwbp.core.ui.component.UIComponentChangingValue a, String b)
	{
	}
	public com.onwbp.base.validation.OccurrenceState getOccurrenceState()
	{
		return null;
	}
	public void setOccurrenceState(com.onwbp.base.validation.OccurrenceState a)
	{
	}

	public void resetChildrenAndNewValues()
	{
	}

	public static boolean isInheritanceEnabled(com.onwbp.adaptation.Adaptation dataSet, com.onwbp.base.schema.definition.TNode tableNode)
	{
		return false;
	}
}
