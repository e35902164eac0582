// Stand-in for the host's RecordPermissionsPaths: only the members this module calls.
package com.valbenia.permissions.record;

import com.valbenia.schema.Path;

public interface RecordPermissionsPaths
{
	public static final class _Permissions
	{
		public static final Path _TablePath = null;

		public static final Path _Script = null;

		public static final Path _Activated = null;

		public static Path getPathInSchema()
		{
			return null;
		}
	}
}
