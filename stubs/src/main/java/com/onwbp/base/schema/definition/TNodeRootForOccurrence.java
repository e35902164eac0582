// Stand-in for the host's TNodeRootForOccurrence: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.valbenia.schema.Path;

public class TNodeRootForOccurrence
{
	public Path getPathInSchema()
	{
		return null;
	}
}
