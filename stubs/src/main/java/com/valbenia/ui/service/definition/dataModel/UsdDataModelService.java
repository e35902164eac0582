// Stand-in for the host's UsdDataModelService: only the members this module calls.
package com.valbenia.ui.service.definition.dataModel;

import com.valbenia.service.ServiceKey;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.ui.service.definition.UsdConfirmationOnServiceLaunch;
import com.onwbp.base.text.bean.Label;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.fsm.EventName;

public interface UsdDataModelService extends com.valbenia.ui.service.definition.dataModel.UsdDataModelServiceXML, com.valbenia.ui.service.definition.UsdService
{
	default ServiceKey getServiceKey()
	{
		return null;
	}

	default boolean isActivatedForOccurrences(TNode aTNode)
	{
		return false;
	}

	default UsdConfirmationOnServiceLaunch getConfirmation()
	{
		return null;
	}

	default Label getLabel()
	{
		return null;
	}

	default EventName getFSMEventName()
	{
		return null;
	}

	default String getLabelOrName(UIBuilder aUIBuilder)
	{
		return null;
	}

	com.onwbp.base.schema.definition.Schema getSchema();
}
