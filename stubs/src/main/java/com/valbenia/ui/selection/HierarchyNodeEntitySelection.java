// Stand-in for the host's HierarchyNodeEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface HierarchyNodeEntitySelection extends com.valbenia.ui.selection.HierarchyEntitySelection
{

	default com.valbenia.ui.selection.DatasetEntitySelection asEquivalentEntitySelectionOfType(com.valbenia.ui.selection.EntitySelectionType equivalentType, com.valbenia.ui.service.definition.UsdService service) throws IllegalArgumentException
	{
		return null;
	}
}
