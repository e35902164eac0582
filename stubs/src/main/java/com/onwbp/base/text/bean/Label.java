// Stand-in for the host's Label: only the members this module calls.
package com.onwbp.base.text.bean;

import com.onwbp.base.text.UserMessage;
import java.util.Locale;
import java.util.List;

public class Label implements com.onwbp.base.text.UserMessage
{
	public void setLocalizedDocumentations(Locale aLocale, String aString)
	{
	}

	public UserMessage getLabelAsUserMessage()
	{
		return null;
	}

	public boolean equalsToLabel(Label aLabel)
	{
		return false;
	}

	public LabelForLocale getPreferredLocalizedDocumentation(Locale aLocale)
	{
		return null;
	}

	public int compareTo(Label aLabel)
	{
		return 0;
	}
	public static final com.onwbp.base.schema.path.AspectKey _localizedDocumentationsKey = com.onwbp.base.schema.path.AspectKey.forName("_localizedDocumentationsKey");

	public List<LabelForLocale> getLocalizedDocumentations()
	{
		return null;
	}
}
