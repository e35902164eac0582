// Stand-in for the host's CompareFilter: only the members this module calls.
package com.valbenia.service.comparison;

import com.onwbp.base.text.bean.Label;

public class CompareFilter
{
	public String format()
	{
		return null;
	}

	public static CompareFilter parse(String aString)
	{
		return null;
	}

	public Label getLabel()
	{
		return null;
	}
}
