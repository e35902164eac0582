// Stand-in for the host's SchemaFacetOnLength: only the members this module calls.
package com.valbenia.schema.info;

public class SchemaFacetOnLength
{
	public Integer getValue()
	{
		return null;
	}
}
