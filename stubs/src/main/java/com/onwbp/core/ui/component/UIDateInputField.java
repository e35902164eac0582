// Stand-in for the host's UIDateInputField: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIDateInputField extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public void setDisableDecorator(boolean bValue)
	{
	}

	public UIDateInputField()
	{
	}

	public UIDateInputField(com.onwbp.base.schema.path.ParameterName aName, com.valbenia.schema.Path aPath, String anHtmlAttributes, com.onwbp.base.schema.instance.Context aContext)
	{
	}

	public UIDateInputField(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIWidget aWidget)
	{
	}
}
