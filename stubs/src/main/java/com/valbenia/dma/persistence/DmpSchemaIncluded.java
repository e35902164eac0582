// Stand-in for the host's DmpSchemaIncluded: only the members this module calls.
package com.valbenia.dma.persistence;

import com.onwbp.base.schema.definition.SchemaName;

public class DmpSchemaIncluded
{
	public SchemaName getSchemaName()
	{
		return null;
	}
}
