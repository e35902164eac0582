// Stand-in for the host's UIRichComponentAppenderLocalized: only the members this module calls.
package com.onwbp.core.ui;

import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.DisplayPolicyImpl;

public class UIRichComponentAppenderLocalized extends com.onwbp.core.ui.UIRichComponentAppender
{
	public UIRichComponentAppender appendHTML(String string)
	{
		this.html.append(string);
		return this;
	}

	public UIRichComponentAppender appendHTML(UserMessageRef userMessageRef)
	{
		this.html.append(userMessageRef);
		return this;
	}
	public java.lang.StringBuilder getHTMLStringBuilder()
	{
		return null;
	}
	public java.lang.StringBuilder getJSStringBuilder()
	{
		return null;
	}
	public void appendJS(String a)
	{
	}

	public UIRichComponentAppenderLocalized()
	{
	}

	public UIRichComponentAppenderLocalized(DisplayPolicyImpl aDisplayPolicyImpl)
	{
	}
	public com.onwbp.base.text.DisplayPolicyImpl getDisplayPolicy()
	{
		return null;
	}
}
