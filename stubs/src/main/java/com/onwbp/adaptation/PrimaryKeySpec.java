// Stand-in for the host's PrimaryKeySpec: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.schema.SchemaTypeName;

public class PrimaryKeySpec
{
	public static boolean isSupportedType(SchemaTypeName schemaTypeName)
	{
		return false;
	}
}
