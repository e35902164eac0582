// Stand-in for the host's ExtraSchemaNode: only the members this module calls.
package com.valbenia.service.comparison;

import com.valbenia.schema.Path;

public class ExtraSchemaNode
{
	public boolean isOnLeft()
	{
		return false;
	}

	public boolean isOnRight()
	{
		return false;
	}

	public Path getExtraNodePath()
	{
		return null;
	}

	public Object getExtraNodeValue()
	{
		return null;
	}
}
