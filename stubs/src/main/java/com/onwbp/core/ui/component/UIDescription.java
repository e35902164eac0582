// Stand-in for the host's UIDescription: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIDescription extends com.onwbp.core.ui.component.UIComponentOnOneAspect
{
	public UIDescription(com.valbenia.schema.Path a, com.onwbp.base.validation.ValidationContext b)
	{
	}
}
