// Stand-in for the host's PathUtils: only the members this module calls.
package com.onwbp.base.repository;

public class PathUtils
{
	public static com.valbenia.schema.Path getNormalizedPath(com.valbenia.schema.Path path, com.valbenia.schema.Path path2)
	{
		return null;
	}
}
