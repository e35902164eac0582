// Stand-in for the host's RecordPermissionsToProject: only the members this module calls.
package com.valbenia.dsl.permissions.record.sql;

import com.valbenia.dsl.parser.ParserError;
import com.valbenia.schema.SchemaNode;
import java.util.List;

public class RecordPermissionsToProject
{
	public static List<ParserError> validate(SchemaNode aSchemaNode, String aString)
	{
		return null;
	}
}
