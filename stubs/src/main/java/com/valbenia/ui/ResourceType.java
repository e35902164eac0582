// Stand-in for the host's ResourceType: only the members this module calls.
package com.valbenia.ui;

public class ResourceType
{
	public boolean isInternal()
	{
		return false;
	}

	public static final ResourceType JSCRIPT = new ResourceType();
}
