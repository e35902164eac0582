// Stand-in for the host's Facet: only the members this module calls.
package com.onwbp.base.schema.definition;

public class Facet
{
	public void accept(FacetVisitor aFacetVisitor)
	{
	}
}
