// Stand-in for the host's CfnChangeSet: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.schema.Path;

public class CfnChangeSet
{
	public CfnChangeUnit getChangeUnit(Path path)
	{
		return null;
	}

	public int getNumberOfChanges()
	{
		return 0;
	}

	public boolean isEmpty()
	{
		return false;
	}

	public com.onwbp.adaptation.CfnChangeSet applySelection(java.util.List selectionPaths)
	{
		return null;
	}

	public java.util.Set<Path> getChangePaths()
	{
		return null;
	}
}
