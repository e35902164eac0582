// Stand-in for the host's ComparisonMode: only the members this module calls.
package com.onwbp.base.schema.definition;

public class ComparisonMode
{
	public boolean isIgnoredMode()
	{
		return false;
	}
}
