// Stand-in for the host's DataModelType: only the members this module calls.
package com.valbenia.dma.persistence;

import com.valbenia.schema.SchemaTypeName;

public interface DataModelType
{
	default boolean isInternal()
	{
		return false;
	}

	default String getTypeName()
	{
		return null;
	}

	default String getName()
	{
		return null;
	}

	default SchemaTypeName getSchemaTypeName()
	{
		return null;
	}

	default String getId()
	{
		return null;
	}
}
