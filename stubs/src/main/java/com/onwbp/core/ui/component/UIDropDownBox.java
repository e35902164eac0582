// Stand-in for the host's UIDropDownBox: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

public class UIDropDownBox extends com.onwbp.core.ui.component.UIEnumerationBased
{
	public void doResponse(UIBuilder uIBuilder)
	{
	}

	public UIDropDownBox(ParameterName parameterName, ValidationContext validationContext, MdwBestMatchingWidget mdwBestMatchingWidget)
	{
	}
	public String getInputName()
	{
		return null;
	}
	public String formatOccurrence(boolean a, com.onwbp.base.misc.ValueToHTMLEscaping b, com.onwbp.core.ui.UIBuilder c)
	{
		return null;
	}
	public com.onwbp.base.text.DisplayCursor<?> cursor(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}

	public void setIsPrevalidating(boolean aBoolean)
	{
	}

	public UIDropDownBox(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIWidget aWidget)
	{
	}
}
