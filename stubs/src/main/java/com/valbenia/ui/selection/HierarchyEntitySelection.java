// Stand-in for the host's HierarchyEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface HierarchyEntitySelection extends com.valbenia.ui.selection.TableViewEntitySelection
{

	default com.valbenia.ui.selection.DatasetEntitySelection asEquivalentEntitySelectionOfType(com.valbenia.ui.selection.EntitySelectionType equivalentType, com.valbenia.ui.service.definition.UsdService service) throws IllegalArgumentException
	{
		return null;
	}
}
