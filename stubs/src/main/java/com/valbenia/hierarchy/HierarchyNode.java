// Stand-in for the host's HierarchyNode: only the members this module calls.
package com.valbenia.hierarchy;

public class HierarchyNode extends com.valbenia.hierarchy.Member
{
}
