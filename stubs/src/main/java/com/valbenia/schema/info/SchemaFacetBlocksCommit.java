// Stand-in for the host's SchemaFacetBlocksCommit: only the members this module calls.
package com.valbenia.schema.info;

public class SchemaFacetBlocksCommit
{
	public boolean isNever()
	{
		return false;
	}
}
