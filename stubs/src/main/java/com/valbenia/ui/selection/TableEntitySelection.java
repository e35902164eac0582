// Stand-in for the host's TableEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface TableEntitySelection extends com.valbenia.ui.selection.DatasetEntitySelection
{
}
