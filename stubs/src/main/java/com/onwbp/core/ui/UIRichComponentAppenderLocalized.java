// Stand-in for the host's UIRichComponentAppenderLocalized: only the members this module calls.
package com.onwbp.core.ui;

import com.onwbp.base.text.DisplayPolicyImpl;

public class UIRichComponentAppenderLocalized extends com.onwbp.core.ui.UIRichComponentAppender
{
	public UIRichComponentAppender appendHTML(com.onwbp.base.text.UserMessage userMessageRef)
	{
		this.html.append(userMessageRef);
		return this;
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
