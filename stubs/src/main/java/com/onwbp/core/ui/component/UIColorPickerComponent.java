// Stand-in for the host's UIColorPickerComponent: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIColorPickerComponent extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public UIColorPickerComponent()
	{
	}

	public UIColorPickerComponent(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.schema.Path aPath)
	{
	}

	public UIColorPickerComponent(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIWidget aWidget)
	{
	}
}
