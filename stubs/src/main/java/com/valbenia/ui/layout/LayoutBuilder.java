// Stand-in for the host's LayoutBuilder: only the members this module calls.
package com.valbenia.ui.layout;

import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.layout.definition.Expression;

public class LayoutBuilder
{
	public static Expression defaultLayoutForTable(SchemaNode aSchemaNode)
	{
		return null;
	}
}
