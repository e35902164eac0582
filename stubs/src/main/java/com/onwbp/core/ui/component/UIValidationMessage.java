// Stand-in for the host's UIValidationMessage: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIValidationMessage extends com.onwbp.core.ui.component.UIComponentOnOneAspect
{
	public UIValidationMessage(com.valbenia.schema.Path a, com.onwbp.base.validation.ValidationContext b)
	{
	}
}
