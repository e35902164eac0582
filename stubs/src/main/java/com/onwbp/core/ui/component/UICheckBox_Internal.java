// Stand-in for the host's UICheckBox_Internal: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.ui.form.internal.MdwCheckBox;

public class UICheckBox_Internal extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public void setIsAJAXPrevalidating(boolean flag)
	{
	}

	public UICheckBox_Internal(ParameterName parameterName, ValidationContext validationContext, MdwCheckBox mdwCheckBox)
	{
	}
	public java.util.List<String> formatOccurrencesListOrRedisplay(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public String formatOccurrenceAt(int a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
	public String displayOccurrenceAt(int a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
}
