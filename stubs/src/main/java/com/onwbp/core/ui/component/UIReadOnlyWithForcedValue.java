// Stand-in for the host's UIReadOnlyWithForcedValue: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIReadOnlyWithForcedValue extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public UIReadOnlyWithForcedValue(com.onwbp.base.schema.path.ParameterName a, com.valbenia.schema.Path b, String c, com.onwbp.base.validation.ValidationContext d)
	{
	}
}
