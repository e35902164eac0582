// Stand-in for the host's MdwBestMatchingWidget: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.valbenia.schema.Path;

public class MdwBestMatchingWidget implements com.valbenia.ui.form.internal.MdwWidget
{
	public static MdwBestMatchingWidget newInstance(Path path)
	{
		return null;
	}
}
