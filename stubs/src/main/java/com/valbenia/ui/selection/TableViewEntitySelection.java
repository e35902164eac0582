// Stand-in for the host's TableViewEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface TableViewEntitySelection
{
}
