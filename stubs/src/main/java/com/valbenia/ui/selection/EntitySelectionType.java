// Stand-in for the host's EntitySelectionType: only the members this module calls.
package com.valbenia.ui.selection;

public enum EntitySelectionType
{
	DATASPACE,
	DATASET,
	TABLE_VIEW,
	RECORD,
	ASSOCIATION,
	ASSOCIATION_RECORD,
	HIERARCHY,
	HIERARCHY_NODE;

	public Class<? extends com.valbenia.ui.selection.EntitySelection> getEntitySelectionClass()
	{
		return null;
	}

	public boolean isOnDataspace()
	{
		return false;
	}

	public boolean isOnNode()
	{
		return false;
	}
}
