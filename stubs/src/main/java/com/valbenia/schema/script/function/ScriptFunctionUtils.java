// Stand-in for the host's ScriptFunctionUtils: only the members this module calls.
package com.valbenia.schema.script.function;

import com.onwbp.base.schema.definition.Schema;
import java.util.List;

public class ScriptFunctionUtils
{
	public static List<com.onwbp.base.schema.definition.TNode> getFunctionNodes(Schema aSchema)
	{
		return null;
	}
}
