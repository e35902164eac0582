// Stand-in for the host's HriHierarchy: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

public class HriHierarchy
{
	public Object getMode()
	{
		return null;
	}
}
