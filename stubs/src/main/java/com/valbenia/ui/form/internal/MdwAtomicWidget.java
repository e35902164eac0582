// Stand-in for the host's MdwAtomicWidget: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.valbenia.schema.Path;

public class MdwAtomicWidget
{
	public MdwAtomicWidget(Path aPath)
	{
	}
}
