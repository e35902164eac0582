// Stand-in for the host's MdwDatasetSelector: only the members this module calls.
package com.valbenia.ui.form.internal;

public class MdwDatasetSelector
{
	public static com.valbenia.ui.form.widget.UIDatasetSelector newInstance(com.valbenia.schema.Path a)
	{
		return null;
	}
}
