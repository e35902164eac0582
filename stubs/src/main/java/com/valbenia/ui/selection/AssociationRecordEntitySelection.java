// Stand-in for the host's AssociationRecordEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface AssociationRecordEntitySelection extends com.valbenia.ui.selection.RecordEntitySelection, com.valbenia.ui.selection.AssociationTableEntitySelection
{
}
