// Stand-in for the host's FacetExcludeValue: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetExcludeValue
{
	private final String value;

	public FacetExcludeValue(String value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		return "FacetExcludeValue(" + this.value + ")";
	}
}
