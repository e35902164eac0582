// Stand-in for the host's DataModelExtensionContextThreadLocalHelper: only the members this module calls.
package com.valbenia.modeling.extensions;

import com.valbenia.dma.schema.DMADataModel;

public class DataModelExtensionContextThreadLocalHelper
{
	public static void registerDataModel(DMADataModel dMADataModel)
	{
		DataModelExtensionContext.CURRENT.set(dMADataModel);
	}
}
