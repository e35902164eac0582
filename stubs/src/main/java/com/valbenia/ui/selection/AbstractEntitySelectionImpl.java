// Stand-in for the host's AbstractEntitySelectionImpl: only the members this module calls.
package com.valbenia.ui.selection;

public class AbstractEntitySelectionImpl implements com.valbenia.ui.selection.EntitySelection
{

	public AbstractEntitySelectionImpl(com.valbenia.ui.selection.EntitySelectionType entitySelectionType)
	{
	}

	public com.valbenia.ui.selection.DatasetEntitySelection asEquivalentEntitySelectionOfType(com.valbenia.ui.selection.EntitySelectionType equivalentType, com.valbenia.ui.service.definition.UsdService service) throws IllegalArgumentException
	{
		return null;
	}
}
