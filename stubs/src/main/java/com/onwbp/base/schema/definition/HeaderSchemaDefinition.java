// Stand-in for the host's HeaderSchemaDefinition: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.valbenia.schema.Path;

public class HeaderSchemaDefinition
{
	public static final Path _headRootPath = null;
}
