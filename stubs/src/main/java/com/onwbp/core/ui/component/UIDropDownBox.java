// Stand-in for the host's UIDropDownBox: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

public class UIDropDownBox extends com.onwbp.core.ui.component.UIEnumerationBased
{
	public UIDropDownBox(ParameterName parameterName, ValidationContext validationContext, MdwBestMatchingWidget mdwBestMatchingWidget)
	{
	}

	public UIDropDownBox(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIWidget aWidget)
	{
	}
}
