// Stand-in for the host's TypeName: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.valbenia.schema.SchemaTypeName;

public class TypeName
{
	public static TypeName forNomenclature(SchemaTypeName schemaTypeName)
	{
		return null;
	}

	public static com.onwbp.base.schema.definition.TypeName forName(String a0)
	{
		return null;
	}

	public static final com.valbenia.schema.SchemaTypeName XS_STRING = null;
}
