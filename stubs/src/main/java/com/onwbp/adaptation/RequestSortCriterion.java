// Stand-in for the host's RequestSortCriterion: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.schema.Path;

public class RequestSortCriterion
{
	public Path getPath()
	{
		return null;
	}

	public boolean isAscendant()
	{
		return false;
	}
}
