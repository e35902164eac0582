// Stand-in for the host's RecordEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface RecordEntitySelection extends com.valbenia.ui.selection.TableEntitySelection
{
	default com.valbenia.ui.selection.DatasetEntitySelection asEquivalentEntitySelectionOfType(com.valbenia.ui.selection.EntitySelectionType equivalentType, com.valbenia.ui.service.definition.UsdService service) throws IllegalArgumentException
	{
		return null;
	}
}
