// Stand-in for the host's ActionManager: only the members this module calls.
package com.valbenia.hierarchy;

import com.onwbp.adaptation.Adaptation;
import java.util.List;

public class ActionManager
{
	public com.valbenia.hierarchy.HierarchyActionPermissions getPermissions()
	{
		return null;
	}

	public boolean moveUp(MemberPath aMemberPath)
	{
		return false;
	}

	public boolean moveDown(MemberPath aMemberPath)
	{
		return false;
	}

	public void attach(MemberPath aMemberPath, MemberPath aParentPath, Object anObject)
	{
	}

	public boolean moveBefore(MemberPath aMemberPath, MemberPath aMemberPath2)
	{
		return false;
	}

	public void move(MemberPath aMemberPath, MemberPath aParentPath, Object anObject)
	{
	}

	public void detach(MemberPath aMemberPath, Object anObject)
	{
	}

	public void move(List<MemberPath> aList, MemberPath aMemberPath, Object anObject)
	{
	}

	public DimensionLevel getDefaultTargetLevelForCreation(MemberPath aMemberPath)
	{
		return null;
	}

	public void attach(MemberPath aParentPath, DimensionLevel aDimensionLevel, Adaptation anAdaptation, Object anObject)
	{
	}

	public void attach(List<MemberPath> aList, MemberPath aParentPath, Object anObject)
	{
	}

	public void delete(java.util.List aList, Object anObject)
	{
	}

	public void delete(com.valbenia.hierarchy.MemberPath aMemberPath, Object anObject)
	{
	}
}
