// Stand-in for the host's FacetPattern: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetPattern extends Facet
{
	public static FacetPattern createFromStandardRegExp(Object object)
	{
		return null;
	}

	public static FacetPattern createFromStandardRegExp(Object object, boolean flag, boolean flag2)
	{
		return null;
	}
}
