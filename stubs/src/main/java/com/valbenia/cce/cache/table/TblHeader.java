// Stand-in for the host's TblHeader: only the members this module calls.
package com.valbenia.cce.cache.table;

public class TblHeader
{
	public com.onwbp.base.schema.definition.TNode getRootOrNullNode()
	{
		return null;
	}
}
