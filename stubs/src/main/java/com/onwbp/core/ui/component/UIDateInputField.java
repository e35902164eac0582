// Stand-in for the host's UIDateInputField: only the members this module calls.
package com.onwbp.core.ui.component;

import com.valbenia.ui.form.internal.MdwWidget;
import com.onwbp.core.ui.UIBuilder;

public class UIDateInputField implements com.onwbp.core.ui.component.UIComponentChangingValue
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
}
