// Stand-in for the host's MdwRadioButtonGroup: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.valbenia.schema.Path;

public class MdwRadioButtonGroup implements com.valbenia.ui.form.widget.UIRadioButtonGroup
{
	public static MdwRadioButtonGroup newInstance(Path path)
	{
		return null;
	}
	public Integer getColumnsNumber()
	{
		return null;
	}
	public java.util.Map<String, com.valbenia.ui.form.internal.MdwAtomicWithEnumerationWithSpecificities.UISpecificity> getSpecificities()
	{
		return null;
	}
}
