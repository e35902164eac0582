// Stand-in for the host's MdwTextBox: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.onwbp.base.text.UserMessageRef;

public interface MdwTextBox extends com.valbenia.ui.form.internal.MdwWidget, com.valbenia.ui.form.widget.UITextBox
{
	void setTooltip(UserMessageRef anUserMessageRef);

	void setAjaxPrevalidationEnabled(boolean aBoolean);
	public static com.valbenia.ui.form.widget.UITextBox newInstance(com.valbenia.schema.Path a)
	{
		return null;
	}
	public com.valbenia.ui.base.Size getWidth();
	public com.onwbp.base.text.UserMessage getTooltip();
	public boolean isPreviewButtonDisplayable();
	public com.valbenia.ui.base.Size getHeight();
	public String getStyleBackgroundAttribute();
	public String getStyleForegroundAttribute();
}
