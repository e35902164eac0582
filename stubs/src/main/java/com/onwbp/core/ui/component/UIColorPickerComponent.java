// Stand-in for the host's UIColorPickerComponent: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIColorPickerComponent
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
}
