// Stand-in for the host's ScriptFunction: only the members this module calls.
package com.valbenia.dsl.script.function;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.dsl.parser.ParserError;
import java.util.List;

public class ScriptFunction
{
	public static List<ParserError> validate(TNode aTNode, String aString)
	{
		return null;
	}

	public static String defaultScript(TNode aTNode)
	{
		return null;
	}

	public static java.util.List<java.lang.String> getNextCandidates(com.onwbp.base.schema.definition.TNode tNode, java.lang.String string)
	{
		return null;
	}
}
