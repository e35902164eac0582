// Stand-in for the host's UITextInputField: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;

public class UITextInputField extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public UITextInputField(ParameterName parameterName, Path path, String string, ValidationContext validationContext)
	{
	}

	public UITextInputField(ParameterName parameterName, ValidationContext validationContext, MdwRadioButtonGroup mdwRadioButtonGroup)
	{
	}
	public boolean isHidden()
	{
		return false;
	}

	public UITextInputField(com.onwbp.base.schema.path.ParameterName aName, com.valbenia.schema.Path aPath, String anHtmlAttributes, com.onwbp.base.schema.instance.Context aContext)
	{
	}

	public UITextInputField(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIWidget aWidget)
	{
	}
}
