// Stand-in for the host's NodeDifference: only the members this module calls.
package com.valbenia.service.comparison;

import com.valbenia.schema.Path;

public class NodeDifference
{
	public Path getRightValuePath()
	{
		return null;
	}

	public boolean getRightValue()
	{
		return false;
	}

	public boolean getLeftValue()
	{
		return false;
	}

	public NodeDifference(Object aObject, Path aPath, Object aObject2, Path aPath2)
	{
	}
}
