// Stand-in for the host's DMADataModel: only the members this module calls.
package com.valbenia.dma.schema;

import com.valbenia.schema.SchemaNode;

public class DMADataModel
{
	public Object getDmaModelReference()
	{
		return null;
	}

	public SchemaNode getRootNode()
	{
		return null;
	}
}
