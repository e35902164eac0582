// Stand-in for the host's SchemaFacet: only the members this module calls.
package com.valbenia.schema.info;

public class SchemaFacet
{
	public boolean isEnumerationTableRef()
	{
		return false;
	}

	public boolean isFacetEnumeration()
	{
		return false;
	}
}
