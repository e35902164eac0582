// Stand-in for the host's DataModelExtensionContext: only the members this module calls.
package com.valbenia.modeling.extensions;

import com.valbenia.schema.DataModel;

public class DataModelExtensionContext
{
	public static DataModel getContainerDataModelOrNull()
	{
		return null;
	}
}
