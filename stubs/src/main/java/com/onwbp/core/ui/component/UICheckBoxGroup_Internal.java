// Stand-in for the host's UICheckBoxGroup_Internal: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.ui.form.internal.MdwCheckBoxGroup;

public class UICheckBoxGroup_Internal extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public UICheckBoxGroup_Internal(ParameterName aParameterName, ValidationContext aValidationContext, MdwCheckBoxGroup aMdwCheckBoxGroup)
	{
	}
	public com.onwbp.base.text.DisplayCursor<?> cursor(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public java.util.List<String> formatOccurrencesListOrRedisplay(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
}
