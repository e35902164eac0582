// Stand-in for the host's HierarchyUtils: only the members this module calls.
package com.valbenia.view.hierarchy;

public class HierarchyUtils
{
}
