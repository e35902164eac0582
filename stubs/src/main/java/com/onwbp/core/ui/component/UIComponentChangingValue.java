// Stand-in for the host's UIComponentChangingValue: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.misc.ValueToHTMLEscaping;

public class UIComponentChangingValue extends com.onwbp.core.ui.component.UIComponentOnOneAspect
{
	public com.onwbp.adaptation.Adaptation getCurrentInstance(UIBuilder aUIBuilder)
	{
		return null;
	}
	public String getInputName()
	{
		return null;
	}
	public void setIsPrevalidating(boolean a)
	{
	}
	public static final String EMPTY_SUFFIX = null;

	public String formatOccurrence(ValueToHTMLEscaping aValueToHTMLEscaping, boolean bValue, UIBuilder aUIBuilder)
	{
		return null;
	}

	public String formatOccurrence(boolean aKeyOnly, ValueToHTMLEscaping anEscaping, UIBuilder aUIBuilder)
	{
		return null;
	}

	public void setIsOptionalValue(boolean aBoolean)
	{
	}
	public com.onwbp.base.schema.path.ParameterName getAlias()
	{
		return null;
	}
	public String formatOccurrence(com.onwbp.base.misc.ValueToHTMLEscaping a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
}
