// Stand-in for the host's UIDisplayValue: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIDisplayValue
{
	public void setPreviewButtonDisplayable(boolean flag)
	{
	}

	public void doResponse(com.onwbp.core.ui.UIBuilder uIBuilder)
	{
	}
	public boolean isPreviewButtonDisplayable()
	{
		return false;
	}

	public UIDisplayValue(com.valbenia.schema.Path path, com.onwbp.base.validation.ValidationContext validationContext)
	{
	}
}
