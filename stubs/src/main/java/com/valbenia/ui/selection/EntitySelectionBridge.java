// Stand-in for the host's EntitySelectionBridge: only the members this module calls.
package com.valbenia.ui.selection;

public class EntitySelectionBridge
{
	public static com.valbenia.ui.selection.EntitySelectionType getSelectionType(com.valbenia.ui.selection.EntitySelection aEntitySelection)
	{
		return null;
	}
}
