// Stand-in for the host's MdwDateTime: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.valbenia.schema.Path;

public class MdwDateTime extends com.valbenia.ui.form.widget.UIDateTime implements com.valbenia.ui.form.internal.MdwWidget
{
	public static com.valbenia.ui.form.widget.UIDateTime newInstance(com.valbenia.schema.Path a)
	{
		return null;
	}
}
