// Stand-in for the host's UITextAreaField: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

public class UITextAreaField extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public UITextAreaField(ParameterName aParameterName, ValidationContext aValidationContext, MdwBestMatchingWidget aMdwBestMatchingWidget)
	{
	}

	public UITextAreaField(com.onwbp.base.schema.path.ParameterName aName, com.valbenia.schema.Path aPath, String anHtmlAttributes, com.onwbp.base.schema.instance.Context aContext)
	{
	}

	public UITextAreaField(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIWidget aWidget)
	{
	}

	public String getWebName()
	{
		return null;
	}
}
