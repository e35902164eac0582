// Stand-in for the host's UIRadioButton_Internal: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.ui.form.internal.MdwRadioButton;

public class UIRadioButton_Internal
{
	public void doResponse(UIBuilder uIBuilder)
	{
	}
	public com.valbenia.ui.form.internal.MdwWidget getWidget()
	{
		return null;
	}
	public String formatOccurrenceAt(int a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
	public String formatOccurrenceOrRedisplayOptional(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public String getWebName()
	{
		return null;
	}
	public String displayOccurrenceAt(int a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
	public com.valbenia.schema.Path getBasicAspectPath()
	{
		return null;
	}

	public UIRadioButton_Internal()
	{
	}

	public UIRadioButton_Internal(ParameterName aParameterName, ValidationContext aValidationContext, MdwRadioButton aMdwRadioButton)
	{
	}
	public com.onwbp.base.schema.definition.Type getAssociatedType()
	{
		return null;
	}
}
