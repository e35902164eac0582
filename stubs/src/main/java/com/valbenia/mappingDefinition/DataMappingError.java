// Stand-in for the host's DataMappingError: only the members this module calls.
package com.valbenia.mappingDefinition;

public class DataMappingError
{
	public boolean isFatal()
	{
		return false;
	}

	public com.onwbp.base.text.UserMessage getCause()
	{
		return null;
	}
}
