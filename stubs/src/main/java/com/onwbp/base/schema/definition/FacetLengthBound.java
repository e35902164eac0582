// Stand-in for the host's FacetLengthBound: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetLengthBound
{
	public Integer getValue()
	{
		return null;
	}
	public com.onwbp.base.schema.definition.FacetValidation getFacetValidation()
	{
		return null;
	}
}
