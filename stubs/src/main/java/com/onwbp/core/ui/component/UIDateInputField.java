// Stand-in for the host's UIDateInputField: only the members this module calls.
package com.onwbp.core.ui.component;

import com.valbenia.ui.form.internal.MdwWidget;
import com.onwbp.core.ui.UIBuilder;

public class UIDateInputField extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public MdwWidget getWidget()
	{
		return null;
	}

	public boolean isDisableDecorator()
	{
		return false;
	}

	public void setDisableDecorator(boolean bValue)
	{
	}

	public void doResponse(UIBuilder aUIBuilder)
	{
	}
	public com.onwbp.base.schema.definition.Type getAssociatedType()
	{
		return null;
	}
	public String getInputName()
	{
		return null;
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
