// Stand-in for the host's AssociationEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface AssociationEntitySelection extends com.valbenia.ui.selection.TableViewEntitySelection, com.valbenia.ui.selection.AssociationTableEntitySelection
{
	default com.valbenia.schema.SchemaNode getAssociationNode()
	{
		return null;
	}
}
