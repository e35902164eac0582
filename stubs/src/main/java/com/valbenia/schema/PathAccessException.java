// Stand-in for the host's PathAccessException: only the members this module calls.
package com.valbenia.schema;

public class PathAccessException extends RuntimeException
{
	public PathAccessException(java.lang.String string)
	{
	}

	public PathAccessException(com.valbenia.schema.Path path, java.lang.String string)
	{
	}
}
