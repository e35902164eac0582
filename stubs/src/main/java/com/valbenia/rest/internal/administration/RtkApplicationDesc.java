// Stand-in for the host's RtkApplicationDesc: only the members this module calls.
package com.valbenia.rest.internal.administration;

public class RtkApplicationDesc
{
	public java.lang.String getDocumentation()
	{
		return null;
	}

	public com.valbenia.schema.Path getPath()
	{
		return null;
	}

	public java.lang.String getClassSimpleName()
	{
		return null;
	}

	public java.lang.String getClassCanonicalName()
	{
		return null;
	}
}
