// Stand-in for the host's TableViewEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

import com.onwbp.adaptation.Request;

public interface TableViewEntitySelection extends com.valbenia.ui.selection.TableEntitySelection
{
	default Request getSelectedRecords()
	{
		return null;
	}

	default Request getFilteredRecords()
	{
		return null;
	}

	default com.valbenia.ui.selection.DatasetEntitySelection asEquivalentEntitySelectionOfType(com.valbenia.ui.selection.EntitySelectionType equivalentType, com.valbenia.ui.service.definition.UsdService service) throws IllegalArgumentException
	{
		return null;
	}
}
