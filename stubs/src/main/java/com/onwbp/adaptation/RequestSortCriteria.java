// Stand-in for the host's RequestSortCriteria: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.schema.Path;

public class RequestSortCriteria
{
	public boolean isSortedByRelevancy()
	{
		return false;
	}

	public int size()
	{
		return 0;
	}

	public Path getPath(int index)
	{
		return null;
	}

	public boolean isAscendant(int index)
	{
		return false;
	}

	public void reset()
	{
	}

	public void add(Path aPath, boolean aBoolean)
	{
	}
}
