// Stand-in for the host's AbstractServiceWithSessionContext: only the members this module calls.
package com.valbenia.rest.internal;

public class AbstractServiceWithSessionContext
{
	public com.valbenia.instance.Repository getRepository()
	{
		return null;
	}
}
