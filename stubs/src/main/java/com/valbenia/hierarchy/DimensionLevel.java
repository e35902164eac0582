// Stand-in for the host's DimensionLevel: only the members this module calls.
package com.valbenia.hierarchy;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.onwbp.base.text.DisplayPolicyImpl;

public class DimensionLevel
{
	public boolean isTarget()
	{
		return false;
	}

	public AdaptationTable getTable()
	{
		return null;
	}

	public Adaptation getDataset()
	{
		return null;
	}

	public DimensionLevel getParent()
	{
		return null;
	}

	public boolean isRecursive()
	{
		return false;
	}

	public boolean isRecursiveTerminal()
	{
		return false;
	}

	public DimensionLink getLink()
	{
		return null;
	}

	public boolean isEnumerationTableRef()
	{
		return false;
	}

	public boolean isRoot()
	{
		return false;
	}

	public AdaptationTable getLinkTableIfAny()
	{
		return null;
	}

	public String getReference()
	{
		return null;
	}

	public String getDimensionLevelXMLExpression()
	{
		return null;
	}

	public Path getOrderingFieldPath()
	{
		return null;
	}

	public RequestSortCriteria getSortCriteria()
	{
		return null;
	}

	public TNode getTableSchemaNode()
	{
		return null;
	}
	public int getIndex()
	{
		return 0;
	}

	public String getLabel(DisplayPolicyImpl aDisplayPolicyImpl)
	{
		return null;
	}

	public com.valbenia.hierarchy.DimensionLevel getChild()
	{
		return null;
	}

	public com.valbenia.hierarchy.DimensionLevel getSourceLevel()
	{
		return null;
	}

	public DimensionLevel getTargetLevel()
	{
		return null;
	}

	public String getLabel(com.onwbp.base.text.DisplayPolicy aDisplayPolicy)
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationFilter getFilter()
	{
		return null;
	}
}
