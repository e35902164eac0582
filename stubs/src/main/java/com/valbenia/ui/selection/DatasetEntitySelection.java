// Stand-in for the host's DatasetEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface DatasetEntitySelection extends com.valbenia.ui.selection.DataspaceEntitySelection
{
}
