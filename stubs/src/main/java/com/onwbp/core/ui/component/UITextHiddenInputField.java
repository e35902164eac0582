// Stand-in for the host's UITextHiddenInputField: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.path.ParameterName;
import com.valbenia.schema.Path;
import com.onwbp.base.validation.ValidationContext;

public class UITextHiddenInputField
{
	public void doResponse(UIBuilder uIBuilder)
	{
	}

	public UITextHiddenInputField()
	{
	}

	public UITextHiddenInputField(ParameterName aParameterName, Path aPath, String aString, ValidationContext aValidationContext)
	{
	}
}
