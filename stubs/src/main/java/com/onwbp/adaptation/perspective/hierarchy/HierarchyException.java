// Stand-in for the host's HierarchyException: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

public class HierarchyException extends RuntimeException
{
}
