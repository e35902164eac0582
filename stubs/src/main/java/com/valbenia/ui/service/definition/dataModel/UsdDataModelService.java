// Stand-in for the host's UsdDataModelService: only the members this module calls.
package com.valbenia.ui.service.definition.dataModel;

import com.onwbp.core.ui.UIBuilder;

public interface UsdDataModelService extends com.valbenia.ui.service.definition.dataModel.UsdDataModelServiceXML, com.valbenia.ui.service.definition.UsdService
{
	default String getLabelOrName(UIBuilder aUIBuilder)
	{
		return null;
	}

	com.onwbp.base.schema.definition.Schema getSchema();
}
