// Stand-in for the host's HierarchySelection: only the members this module calls.
package com.valbenia.view.hierarchy;

public class HierarchySelection extends com.valbenia.view.hierarchy.Selection
{

	public java.util.List<com.valbenia.hierarchy.MemberPath> getSelectedMembers()
	{
		return null;
	}
}
