// Stand-in for the host's MdwComboBox: only the members this module calls.
package com.valbenia.ui.form.internal;

public interface MdwComboBox extends com.valbenia.ui.form.internal.MdwWidget
{
	public static com.valbenia.ui.form.widget.UIComboBox newInstance(com.valbenia.schema.Path a)
	{
		return null;
	}
	public com.onwbp.base.text.UserMessage getPlaceholder();
}
