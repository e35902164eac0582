// Stand-in for the host's RecordEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface RecordEntitySelection
{
}
