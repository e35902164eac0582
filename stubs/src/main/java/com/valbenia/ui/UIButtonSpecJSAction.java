// Stand-in for the host's UIButtonSpecJSAction: only the members this module calls.
package com.valbenia.ui;

public class UIButtonSpecJSAction implements com.valbenia.ui.UIButtonSpec
{
	public UIButtonSpecJSAction(com.onwbp.base.text.UserMessage userMessage, java.lang.String string)
	{
	}

	public com.valbenia.ui.UIButtonIcon getButtonIcon()
	{
		return null;
	}

	public java.lang.String getJavaScriptCommand()
	{
		return null;
	}
	public void setIconURL(String a)
	{
	}
}
