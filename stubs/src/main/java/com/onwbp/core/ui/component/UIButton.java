// Stand-in for the host's UIButton: only the members this module calls.
package com.onwbp.core.ui.component;

import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;

public class UIButton
{
	public com.valbenia.ui.UIButtonSpec getButtonSpec()
	{
		return null;
	}

	public UIButton(UIButtonSpecJSAction aUIButtonSpecJSAction)
	{
	}

	public UIButton(UIButtonSpecJSActionToggle aUIButtonSpecJSActionToggle)
	{
	}

	public void doResponse(UIBuilder aUIBuilder, UIRichComponentAppender aUIRichComponentAppender)
	{
	}
}
