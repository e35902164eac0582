// Stand-in for the host's LabelDescription: only the members this module calls.
package com.onwbp.base.text.bean;

import java.util.List;
import java.util.Locale;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.UserMessage;

public class LabelDescription
{
	public boolean hasLocalizedDocumentationDefined()
	{
		return false;
	}

	public LabelDescriptionForLocale getLocalizedDocumentation(Locale aLocale)
	{
		return null;
	}

	public LabelDescriptionForLocale getPreferredLocalizedDocumentation(Locale locale)
	{
		return null;
	}

	public LabelDescription copyDocumentation()
	{
		return null;
	}

	public List<LabelDescriptionForLocale> getLocalizedDocumentations()
	{
		return null;
	}

	public void setLocalizedDocumentationsForEBXLocales(com.onwbp.base.text.UserMessage aUserMessageRef, Object aObject)
	{
	}

	public UserMessage getDescriptionAsUserMessage(ValueToHTMLEscaping aValueToHTMLEscaping)
	{
		return null;
	}

	public com.onwbp.base.text.UserMessageRef getLabelAsUserMessage()
	{
		return null;
	}

	public static final com.onwbp.base.schema.path.AspectKey _localizedDocumentationsKey = com.onwbp.base.schema.path.AspectKey.forName("_localizedDocumentationsKey");

	public void setLocalizedDocumentations(Locale locale, String string, Object object)
	{
	}

	public static void osdDefineType(com.onwbp.base.schema.definition.Schema aSchema)
	{
	}

	public UserMessage getDescriptionAsUserMessage()
	{
		return null;
	}
}
