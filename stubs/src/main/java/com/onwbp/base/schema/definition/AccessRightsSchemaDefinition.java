// Stand-in for the host's AccessRightsSchemaDefinition: only the members this module calls.
package com.onwbp.base.schema.definition;

import com.valbenia.schema.Path;

public class AccessRightsSchemaDefinition
{
	public static final Path _accessRightTablePath = null;
}
