// Stand-in for the host's HierarchyFacade: only the members this module calls.
package com.valbenia.view.hierarchy;

import com.valbenia.hierarchy.MemberPath;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.hierarchy.DimensionLink;
import com.onwbp.adaptation.Adaptation;
import com.valbenia.hierarchy.Page;
import java.util.List;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.SessionImpl;

public class HierarchyFacade
{
	public Finder getFinder()
	{
		return null;
	}

	public boolean isLeaf(MemberPath memberPath)
	{
		return false;
	}

	public void open(MemberPath memberPath)
	{
	}

	public boolean isBiTargetLevel(MemberPath memberPath)
	{
		return false;
	}

	public Member getMember(MemberPath memberPath)
	{
		return null;
	}

	public int getPageRowIndexOrUnknown(MemberPath memberPath)
	{
		return 0;
	}

	public int getPageFullSizeOrUnknown(MemberPath memberPath)
	{
		return 0;
	}

	public boolean isOpen(MemberPath memberPath)
	{
		return false;
	}

	public boolean isExpandAllMode()
	{
		return false;
	}

	public Member getRoot()
	{
		return null;
	}

	public String getLinkTablePredicateForCreation(DimensionLink dimensionLink, Member member, DimensionLevel dimensionLevel, String string)
	{
		return null;
	}

	public String getLinkTablePredicateForModification(DimensionLink dimensionLink, Member member)
	{
		return null;
	}

	public boolean isPruned()
	{
		return false;
	}

	public com.valbenia.cce.view.hierarchy.configuration.HSpecifics getSpecificFilters()
	{
		return null;
	}

	public Object storeMemberState(MemberPath aMemberPath)
	{
		return null;
	}

	public void restoreMemberState(MemberPath aMemberPath)
	{
	}

	public Object clearStoredMemberState(MemberPath aMemberPath)
	{
		return null;
	}

	public void setExpandAllMode(boolean bValue)
	{
	}

	public void setFirstPageAction(MemberPath aMemberPath)
	{
	}

	public void setLastPageAction(MemberPath aMemberPath)
	{
	}

	public void setPreviousPageAction(MemberPath aMemberPath)
	{
	}

	public void setNextPageAction(MemberPath aMemberPath)
	{
	}

	public com.valbenia.hierarchy.ActionManager getActionManager()
	{
		return null;
	}

	public Object setPageSize(int iValue)
	{
		return null;
	}

	public Page getPage(MemberPath aMemberPath)
	{
		return null;
	}

	public void getLastPage(MemberPath aMemberPath)
	{
	}

	public void getPageContaining(MemberPath aMemberPath, MemberPath aMemberPath2)
	{
	}

	public void setPruned(boolean aBoolean)
	{
	}

	public void setLeaf(MemberPath aMemberPath, boolean aBoolean)
	{
	}

	public List<Member> getMembers(Adaptation anAdaptation)
	{
		return null;
	}

	public void collapse(MemberPath aMemberPath)
	{
	}

	public String getCreatePredicateExpressionForCreation(com.valbenia.hierarchy.MemberPath aMemberPath, DimensionLevel dimensionLevel)
	{
		return null;
	}

	public boolean isLinkTableFieldsEditable(DimensionLevel aDimensionLevel, DimensionLevel aDimensionLevel2, DimensionLink aDimensionLink, CfContent aCfContent, SessionImpl aSessionImpl)
	{
		return false;
	}

	public HierarchyConfiguration getConfiguration()
	{
		return null;
	}

	public void resetMemberStates()
	{
	}

	public com.valbenia.view.hierarchy.HierarchySelection getSelection()
	{
		return null;
	}

	public java.util.List<com.valbenia.hierarchy.HierarchyNode> getSelectedHierarchyNodes()
	{
		return null;
	}

	public Object applyUserFilter(com.onwbp.adaptation.AdaptationFilter aFilter)
	{
		return null;
	}

	public Object expand(com.valbenia.hierarchy.MemberPath aMemberPath)
	{
		return null;
	}

	public Object collapseRecursively(com.valbenia.hierarchy.MemberPath aMemberPath)
	{
		return null;
	}

	public Object setContainsPageAction(com.valbenia.hierarchy.MemberPath aParentPath, com.valbenia.hierarchy.MemberPath aMemberPath)
	{
		return null;
	}

	public int getMaximumListSize()
	{
		return 0;
	}

	public java.util.List<com.valbenia.hierarchy.Member> getChildren(com.valbenia.hierarchy.MemberPath aParentPath, int aMaximumListSize)
	{
		return null;
	}

	public com.valbenia.hierarchy.Page getFirstOrOnlyPage(com.valbenia.hierarchy.MemberPath aMemberPath)
	{
		return null;
	}

	public com.valbenia.hierarchy.Page getSecondPageIfAny(com.valbenia.hierarchy.MemberPath aMemberPath)
	{
		return null;
	}

	public com.valbenia.hierarchy.Member getOrphansParentMember(int anIndex)
	{
		return null;
	}

	public com.valbenia.instance.HomeKey getLinkDataspaceReference(DimensionLink aDimensionLink)
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationReference getLinkDatasetReference(DimensionLink aDimensionLink)
	{
		return null;
	}
}
