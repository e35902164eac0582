// Stand-in for the host's UIColorPickerComponent: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIColorPickerComponent extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public String getInputName()
	{
		return null;
	}
	public String formatOccurrence(com.onwbp.base.misc.ValueToHTMLEscaping a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
	public com.valbenia.ui.form.internal.MdwWidget getWidget()
	{
		return null;
	}
	public com.valbenia.schema.Path getBasicAspectPath()
	{
		return null;
	}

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
