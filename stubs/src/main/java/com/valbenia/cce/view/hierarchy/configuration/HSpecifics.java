// Stand-in for the host's HSpecifics: only the members this module calls.
package com.valbenia.cce.view.hierarchy.configuration;

public class HSpecifics
{
	public HSpecifics(boolean aBoolean, boolean aBoolean2, boolean aBoolean3, boolean aBoolean4, boolean aBoolean5, boolean aBoolean6)
	{
	}

	public void setUserFilter(Object aUserFilter)
	{
	}

	public boolean isUserFilterApplied()
	{
		return false;
	}

	public boolean isDetectingCycle()
	{
		return false;
	}

	public boolean isLeafDetection()
	{
		return false;
	}

	public boolean isDisplayingChildrenOfFilteredNodes()
	{
		return false;
	}

	public boolean isPruningRecursiveOrphanLeaves()
	{
		return false;
	}

	public boolean isIncompleteTernaryJointLink()
	{
		return false;
	}

	public static boolean isUseOfIncompleteTernaryJoinLinkInADimensionAllowed()
	{
		return false;
	}

	public static boolean isCycleDetectionActivated(boolean aBoolean)
	{
		return false;
	}

	public static boolean isRecursiveDisplayChildrenOfFilteredLeavesActivated()
	{
		return false;
	}

	public static boolean isPruneRecursiveOrphanLeavesActivated()
	{
		return false;
	}
}
