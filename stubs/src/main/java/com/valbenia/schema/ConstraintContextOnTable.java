// Stand-in for the host's ConstraintContextOnTable: only the members this module calls.
package com.valbenia.schema;

public class ConstraintContextOnTable
{
	public Object setBlocksCommitToNever()
	{
		return null;
	}
}
