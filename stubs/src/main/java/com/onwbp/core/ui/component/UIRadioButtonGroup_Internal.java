// Stand-in for the host's UIRadioButtonGroup_Internal: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;

public class UIRadioButtonGroup_Internal extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public void setIsAJAXPrevalidating(boolean flag)
	{
	}

	public UIRadioButtonGroup_Internal(ParameterName parameterName, ValidationContext validationContext, MdwRadioButtonGroup mdwRadioButtonGroup)
	{
	}
	public String formatOccurrenceOrRedisplayOptional(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public com.onwbp.base.text.DisplayCursor<Object> cursor(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}

	public UIRadioButtonGroup_Internal(com.onwbp.base.schema.path.ParameterName aName, com.onwbp.base.schema.instance.Context aContext, com.valbenia.ui.form.widget.UIWidget aWidget)
	{
	}
}
