// Stand-in for the host's UITextAreaField: only the members this module calls.
package com.onwbp.core.ui.component;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

public class UITextAreaField extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public UITextAreaField(ParameterName aParameterName, ValidationContext aValidationContext, MdwBestMatchingWidget aMdwBestMatchingWidget)
	{
	}

	public void doResponse(UIBuilder anUIBuilder)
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
