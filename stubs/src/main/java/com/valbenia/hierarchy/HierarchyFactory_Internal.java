// Stand-in for the host's HierarchyFactory_Internal: only the members this module calls.
package com.valbenia.hierarchy;

public class HierarchyFactory_Internal
{
}
