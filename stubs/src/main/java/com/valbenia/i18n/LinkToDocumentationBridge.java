// Stand-in for the host's LinkToDocumentationBridge: only the members this module calls.
package com.valbenia.i18n;

import com.onwbp.core.ui.UIBuilder;

public class LinkToDocumentationBridge
{
	public static String getURL(Object aObject, UIBuilder aUIBuilder)
	{
		return null;
	}

	public static String getURL(LinkToDocumentation linkToDocumentation, UIBuilder uIBuilder)
	{
		return null;
	}

	public static com.valbenia.i18n.LinkToDocumentation getLinkToDocumentationForModule(com.valbenia.i18n.LinkToDocumentation linkToDocumentation, com.onwbp.base.repository.Module module)
	{
		return null;
	}
}
