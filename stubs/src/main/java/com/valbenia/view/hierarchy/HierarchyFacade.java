// Stand-in for the host's HierarchyFacade: only the members this module calls.
package com.valbenia.view.hierarchy;

public class HierarchyFacade
{
}
