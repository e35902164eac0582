// Stand-in for the host's UILabel: only the members this module calls.
package com.onwbp.base.text.bean;

public class UILabel
{
	public java.util.Locale getPreferredLocale(com.valbenia.ui.UIResponseContext a)
	{
		return null;
	}
	public String getWebName(com.valbenia.schema.SchemaNode a, java.util.Locale b, com.valbenia.ui.UIResponseContext c)
	{
		return null;
	}
	protected void addDocumentationLabel(com.onwbp.base.text.bean.LabelForLocale a, com.valbenia.ui.UIResponseContext b)
	{
	}
}
