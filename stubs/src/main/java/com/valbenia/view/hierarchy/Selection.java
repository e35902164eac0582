// Stand-in for the host's Selection: only the members this module calls.
package com.valbenia.view.hierarchy;

import com.valbenia.cce.cache.table.CfOccurrence;

public class Selection
{
	public boolean isSelected(CfOccurrence cfOccurrence)
	{
		return false;
	}

	public int getCount()
	{
		return 0;
	}
}
