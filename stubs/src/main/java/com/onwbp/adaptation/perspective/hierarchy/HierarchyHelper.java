// Stand-in for the host's HierarchyHelper: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

public class HierarchyHelper
{
}
