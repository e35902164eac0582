// Stand-in for the host's ActionManager: only the members this module calls.
package com.valbenia.hierarchy;

import com.onwbp.adaptation.Adaptation;
import java.util.List;

public class ActionManager
{
	public Object getPermissions()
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

	public void moveBefore(MemberPath aMemberPath, Object anObject)
	{
	}

	public void attach(MemberPath aMemberPath, boolean aBoolean, Object anObject)
	{
	}

	public boolean moveBefore(MemberPath aMemberPath, MemberPath aMemberPath2)
	{
		return false;
	}

	public void move(boolean aBoolean, boolean aBoolean2, Object anObject)
	{
	}

	public void detach(MemberPath aMemberPath, Object anObject)
	{
	}

	public void move(List<MemberPath> aList, MemberPath aMemberPath, Object anObject)
	{
	}

	public DimensionLevel getDefaultTargetLevelForCreation(boolean aBoolean)
	{
		return null;
	}

	public void attach(boolean aBoolean, DimensionLevel aDimensionLevel, Adaptation anAdaptation, Object anObject)
	{
	}

	public void attach(List<MemberPath> aList, boolean aBoolean, Object anObject)
	{
	}

	public void delete(java.util.List a0, Object a1)
	{
	}
}
