// Stand-in for the host's HierarchyEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface HierarchyEntitySelection extends com.valbenia.ui.selection.TableViewEntitySelection
{
}
