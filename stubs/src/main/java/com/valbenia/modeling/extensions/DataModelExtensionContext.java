// Stand-in for the host's DataModelExtensionContext: only the members this module calls.
package com.valbenia.modeling.extensions;

import com.valbenia.schema.DataModel;

public class DataModelExtensionContext
{
	static final ThreadLocal<DataModel> CURRENT = new ThreadLocal<>();

	public static DataModel getContainerDataModelOrNull()
	{
		return CURRENT.get();
	}
}
