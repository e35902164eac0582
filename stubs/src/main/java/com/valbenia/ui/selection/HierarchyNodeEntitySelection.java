// Stand-in for the host's HierarchyNodeEntitySelection: only the members this module calls.
package com.valbenia.ui.selection;

public interface HierarchyNodeEntitySelection extends com.valbenia.ui.selection.HierarchyEntitySelection
{
}
