// Stand-in for the host's WfiHPaths: only the members this module calls.
package com.valbenia.workflow.impl.history;

import com.valbenia.schema.Path;

public class WfiHPaths
{
	public static final class _Process
	{
		public static final Path _Id = Path.parse("./Id");

		public static Path getPathInSchema()
		{
			return Path.parse("/root/Process");
		}
	}
}
