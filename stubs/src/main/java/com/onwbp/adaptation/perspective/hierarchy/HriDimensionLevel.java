// Stand-in for the host's HriDimensionLevel: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.SessionImpl;
import java.util.List;

public class HriDimensionLevel
{
	public boolean isExpanded()
	{
		return false;
	}

	public String getLabel(UIBuilder uIBuilder)
	{
		return null;
	}

	public String getLabel(DisplayPolicyImpl displayPolicyImpl)
	{
		return null;
	}

	public boolean isRoot()
	{
		return false;
	}

	public boolean isTarget()
	{
		return false;
	}

	public boolean isCandidateToBeADimensionRoot()
	{
		return false;
	}

	public boolean isEnumerationTableRef()
	{
		return false;
	}

	public boolean isRecursive()
	{
		return false;
	}

	public HriDimensionLevel getParent()
	{
		return null;
	}

	public HrsDimensionLink getLink()
	{
		return null;
	}

	public AdaptationTable getTable()
	{
		return null;
	}

	public List<HriDimensionLevel> getAuthorizedSortedChildren(SessionImpl sessionImpl, UIBuilder uIBuilder)
	{
		return new java.util.ArrayList<>();
	}

	public void setAllowIncompleteTernaryJointLink(boolean flag)
	{
	}

	public boolean isLeaf()
	{
		return false;
	}

	public String getReference()
	{
		return null;
	}

	public com.onwbp.base.schema.definition.TNode getTableSchemaNode()
	{
		return null;
	}
}
