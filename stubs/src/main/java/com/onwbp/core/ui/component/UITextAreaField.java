// Stand-in for the host's UITextAreaField: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

public class UITextAreaField implements com.onwbp.core.ui.component.UIComponentOnOneAspect
{
	public UITextAreaField(ParameterName aParameterName, ValidationContext aValidationContext, MdwBestMatchingWidget aMdwBestMatchingWidget)
	{
	}

	public void doResponse(UIBuilder anUIBuilder)
	{
	}
	public void getWidget()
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
	public com.valbenia.schema.Path getBasicAspectPath()
	{
		return null;
	}
	public String formatOccurrence(com.onwbp.base.misc.ValueToHTMLEscaping a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
}
