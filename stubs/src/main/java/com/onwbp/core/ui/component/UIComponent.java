// Stand-in for the host's UIComponent: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;

public class UIComponent
{
	public void doResponse(UIBuilder uIBuilder)
	{
	}

	public void doResponse(UIBuilder aBuilder, com.onwbp.core.ui.UIConfigurator aConfigurator)
	{
	}
	public boolean isPrevalidating(com.onwbp.base.schema.path.ParameterName a)
	{
		return false;
	}
	public void preValidate(UIBuilder a, com.onwbp.base.validation.ValidationContext b)
	{
	}
}
