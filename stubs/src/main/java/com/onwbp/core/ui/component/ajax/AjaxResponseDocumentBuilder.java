// Stand-in for the host's AjaxResponseDocumentBuilder: only the members this module calls.
package com.onwbp.core.ui.component.ajax;

import com.onwbp.core.session.UserSession;

public class AjaxResponseDocumentBuilder
{
	public void setJSONResponseDocument(String string, String string2, String string3)
	{
	}

	public void setJSONResponseDocument(String string, String string2)
	{
	}

	public void addJavascript(String string)
	{
	}

	public void addOption(AjaxResponseDocumentOption ajaxResponseDocumentOption)
	{
	}

	public void addOption(String string, String string2, boolean flag, boolean flag2)
	{
	}

	public String getDocumentAsString()
	{
		return null;
	}

	public static final String ELEMENT_NAME_RESPONSEBODY = null;

	public void setStandardRequestResponseDocument(String aString)
	{
	}

	public void setErrorDocument(String aString, boolean bValue)
	{
	}

	public Object setStandardRequestResponseDocument(String aString, String aString2)
	{
		return null;
	}

	public void setErrorDocument(String aString, UserSession bValue)
	{
	}

	public void setOptionsListResponseDocument()
	{
	}

	public void setStandardRequestResponseDocument(String string, boolean flag)
	{
	}

	public void setErrorDocument(java.lang.String string, boolean aBoolean, com.onwbp.core.session.UserSession userSession)
	{
	}

	public static final String ATT_NAME_TARGETNAME = null;

	public void setStandardRequestResponseDocument(String aContent, java.util.Map<String, String> anAttributes, boolean isJavaScriptPreserved, String aMessage)
	{
	}

	public Object addMessageAndLog(String string, com.onwbp.base.text.Severity severity, boolean flag, com.onwbp.core.session.UserSession userSession)
	{
		return null;
	}

	public void setErrorDocument(String aString, boolean bValue, boolean bValue2, UserSession aUserSession)
	{
	}

	public void setErrorDocument(String aString)
	{
	}
	public void setOptionsListResponseDocument(boolean a, int b)
	{
	}
}
