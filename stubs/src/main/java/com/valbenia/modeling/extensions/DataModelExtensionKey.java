// Stand-in for the host's DataModelExtensionKey: only the members this module calls.
package com.valbenia.modeling.extensions;

public class DataModelExtensionKey
{
	public String format()
	{
		return null;
	}
}
