// Stand-in for the host's EntitySelectionWrapperFactory: only the members this module calls.
package com.valbenia.ui.selection;

public interface EntitySelectionWrapperFactory
{
	default <S extends com.valbenia.ui.selection.EntitySelection> S createEntitySelection(com.valbenia.ui.selection.EntitySelectionType entitySelectionType)
	{
		return null;
	}
}
