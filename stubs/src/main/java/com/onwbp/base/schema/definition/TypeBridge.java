// Stand-in for the host's TypeBridge: only the members this module calls.
package com.onwbp.base.schema.definition;

import java.util.Iterator;

public class TypeBridge
{
	public static Iterator<Facet> getFacetsIterator(Type aType)
	{
		return null;
	}

	public static com.onwbp.base.schema.definition.FacetMaxLength getFacetMaxLength(com.onwbp.base.schema.definition.Type aType)
	{
		return null;
	}
	public static com.onwbp.base.schema.definition.FacetLengthBound getFacetLength(com.onwbp.base.schema.definition.Type aType)
	{
		return null;
	}
}
