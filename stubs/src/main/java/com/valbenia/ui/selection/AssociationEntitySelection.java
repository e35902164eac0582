// Stand-in for the host's AssociationEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface AssociationEntitySelection extends com.valbenia.ui.selection.TableViewEntitySelection, com.valbenia.ui.selection.AssociationTableEntitySelection
{
	default com.valbenia.schema.SchemaNode getAssociationNode()
	{
		return null;
	}

	default com.valbenia.ui.selection.DatasetEntitySelection asEquivalentEntitySelectionOfType(com.valbenia.ui.selection.EntitySelectionType equivalentType, com.valbenia.ui.service.definition.UsdService service) throws IllegalArgumentException
	{
		return null;
	}
}
