// Stand-in for the host's ScriptFunctionUtils: only the members this module calls.
package com.valbenia.schema.script.function;

import com.onwbp.base.schema.definition.Schema;

public class ScriptFunctionUtils
{
	public static Object getFunctionNodes(Schema aSchema)
	{
		return null;
	}
}
