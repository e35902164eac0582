// Stand-in for the host's UIBaseModelElementSelector: only the members this module calls.
package com.onwbp.core.ui.component.modelelement;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.schema.instance.Context;
import com.onwbp.base.schema.path.ParameterName;
import com.valbenia.ui.form.internal.MdwWidget;

public class UIBaseModelElementSelector extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public UIBaseModelElementSelector(Context aContext, MdwWidget aMdwWidget)
	{
	}

	public UIBaseModelElementSelector(ParameterName aParameterName, Context aContext, MdwWidget aMdwWidget)
	{
	}

	public static void renderItemInfos(ExtraInfos extraInfos, UIBuilder uIBuilder)
	{
	}

	public ExtraInfos getInfosAbout(String aString, UIBuilder aUIBuilder)
	{
		return null;
	}
	public void requestFillResponseChildren(String a, String b, java.util.Map<String,String> c, com.valbenia.instance.ValueContext d, com.onwbp.core.ui.UIBuilder e)
	{
	}

	public void addExtraJS(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
	}

	public com.onwbp.base.text.UserMessage getCustomNullValueMessage()
	{
		return null;
	}

	public boolean isAjaxPrevalidating()
	{
		return false;
	}

	public String resolveValueForPrevalidation(String aString, String aString1, com.onwbp.core.ui.UIBuilder aUIBuilder, com.onwbp.base.validation.ValidationContext aValidationContext)
	{
		return null;
	}

	public static class ResponseItem
	{
		public static ResponseItem create(String anId, String aLabel)
		{
			return new ResponseItem();
		}

		public void setDocumentationPane(com.valbenia.ui.UIFormLabelSpec.DocumentationPane aPane, com.onwbp.core.ui.UIBuilder aBuilder)
		{
		}

		public void setIsLeaf(boolean isLeaf)
		{
		}

		public void setIsEnabled(boolean isEnabled)
		{
		}

		public void setIsExpanded(boolean isExpanded)
		{
		}
	}

	public static class AJAXResponseSpec
	{
		public void addItem(ResponseItem anItem)
		{
		}
	}
}
