// Stand-in for the host's Member: only the members this module calls.
package com.valbenia.hierarchy;

import com.onwbp.adaptation.Adaptation;
import java.util.List;

public class Member
{
	public Adaptation getRecord()
	{
		return null;
	}

	public MemberPath getPath()
	{
		return null;
	}

	public Member getParent()
	{
		return null;
	}

	public boolean isRoot()
	{
		return false;
	}

	public boolean isOrphansParent()
	{
		return false;
	}

	public boolean isTarget()
	{
		return false;
	}

	public boolean matchTargetFilter()
	{
		return false;
	}

	public boolean isLooping()
	{
		return false;
	}

	public boolean isSelectable()
	{
		return false;
	}

	public boolean isEqualAs(Member member)
	{
		return false;
	}

	public List<DimensionLevel> getTargetLevels()
	{
		return new java.util.ArrayList<>();
	}

	public boolean isSameLevelAs(Member member)
	{
		return false;
	}

	public DimensionLevel getLevel()
	{
		return null;
	}

	public com.onwbp.adaptation.Adaptation getLinkRecord()
	{
		return null;
	}

	public boolean isRecursive()
	{
		return false;
	}

	public DimensionLink getLinkForTargetLevel(DimensionLevel aDimensionLevel)
	{
		return null;
	}

	public MemberValue getMemberValue()
	{
		return null;
	}
}
