// Stand-in for the host's UIContext: only the members this module calls.
package com.valbenia.ui;

import com.valbenia.schema.Path;

public class UIContext
{
	public Object getValue(Path path)
	{
		return null;
	}

	public java.lang.String getWebName()
	{
		return null;
	}

	public com.valbenia.schema.Path getPathInAdaptation()
	{
		return null;
	}
}
