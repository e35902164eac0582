// Stand-in for the host's UIDisplayValue: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIDisplayValue extends com.onwbp.core.ui.component.UIComponentOnOneAspect
{
	public void setPreviewButtonDisplayable(boolean flag)
	{
	}
	public boolean isPreviewButtonDisplayable()
	{
		return false;
	}

	public UIDisplayValue(com.valbenia.schema.Path path, com.onwbp.base.validation.ValidationContext validationContext)
	{
	}

	public UIDisplayValue(com.onwbp.base.schema.path.ParameterName aName, com.valbenia.schema.Path aPath, String anHtmlAttributes, com.onwbp.base.schema.instance.Context aContext)
	{
	}
}
