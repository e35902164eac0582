// Stand-in for the host's ScriptFunctionPaths: only the members this module calls.
package com.valbenia.schema.script.function;

import com.valbenia.schema.Path;

public interface ScriptFunctionPaths
{
	public static final class _ScriptFunction
	{
		public static final Path _FieldPath = null;

		public static final Path _Script = null;

		public static Path getPathInSchema()
		{
			return null;
		}
	}
}
