// Stand-in for the host's Context: only the members this module calls.
package com.onwbp.base.schema.instance;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.ui.layout.validation.ExpressionValidator;
import com.valbenia.ui.layout.validation.ExpressionType;

public class Context extends com.onwbp.adaptation.ValueContextInternal
{
	public void loadPersistedComponentTypes(Adaptation aAdaptation)
	{
	}

	public void addVariable(String aString, Object aObject)
	{
	}

	public ExpressionValidator.Context subContext(String aString)
	{
		return null;
	}

	public ExpressionType getComponent(String aString)
	{
		return null;
	}
}
