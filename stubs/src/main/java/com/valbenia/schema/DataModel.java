// Stand-in for the host's DataModel: only the members this module calls.
package com.valbenia.schema;

import com.onwbp.base.schema.definition.TNode;

public class DataModel
{
	public TNode getRootNode()
	{
		return null;
	}
}
