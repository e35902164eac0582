// Stand-in for the host's FacetPattern: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetPattern
{
	public static Facet createFromStandardRegExp(Object object)
	{
		return null;
	}

	public static void createFromStandardRegExp(Object object, boolean flag, boolean flag2)
	{
	}
}
