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

	public com.onwbp.adaptation.AdaptationName getInstanceOnRightName()
	{
		return null;
	}

	public Adaptation getInstanceOnLeft()
	{
		return null;
	}

	public List<NodeDifference> getNodeDifferences()
	{
		return null;
	}

	public int getDeltaTablesSize()
	{
		return 0;
	}

	public List<DifferenceBetweenTables> getDeltaTables()
	{
		return null;
	}

	public Adaptation getContentOnLeft()
	{
		return null;
	}

	public NodeDifference getNodeDifference(Object aObject)
	{
		return null;
	}
}
