// Stand-in for the host's DifferenceBetweenInstances: only the members this module calls.
package com.valbenia.service.comparison;

import com.valbenia.schema.Path;
import com.onwbp.adaptation.Adaptation;
import java.util.List;

public class DifferenceBetweenInstances extends com.valbenia.service.comparison.Difference
{
	public DifferenceBetweenTables getDeltaTable(Path aPath)
	{
		return null;
	}

	public Adaptation getContentOnRight()
	{
		return null;
	}

	public Adaptation getInstanceOnRight()
	{
		return null;
	}

	public String getInstanceOnRightName()
	{
		return null;
	}

	public Adaptation getInstanceOnLeft()
	{
	}

	public List<NodeDifference> getNodeDifferences()
	{
		return null;
		return null;
	}

	public Object getDeltaTablesSize()
	{
		return null;
	}

	public List<DifferenceBetweenTables> getDeltaTables()
	{
		return null;
	}

	public Adaptation getContentOnLeft()
	{
		return null;
	}

	public boolean isEmpty()
	{
		return false;
	}

	public NodeDifference getNodeDifference(Object aObject)
	{
		return null;
	}
}
