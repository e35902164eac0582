// Stand-in for the host's UsdService: only the members this module calls.
package com.valbenia.ui.service.definition;

import com.valbenia.service.ServiceKey;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.fsm.EventName;
import java.util.List;

public interface UsdService
{
	default boolean isDisplayInMenu()
	{
		return false;
	}

	default ServiceKey getServiceKey()
	{
		return null;
	}

	default boolean isModuleService()
	{
		return false;
	}

	default ModuleName getModuleName()
	{
		return null;
	}

	default List<Integer> getAllSelectionModeForTableView(TNode aTNode)
	{
		return null;
	}

	default UsdConfirmationOnServiceLaunch getConfirmation()
	{
		return null;
	}

	default boolean isActivatedOnSingleRecord(TNode aTNode)
	{
		return false;
	}

	default String getName()
	{
		return null;
	}

	default java.util.Set<com.valbenia.ui.selection.EntitySelectionType> getEnabledEntitySelectionTypes()
	{
		return null;
	}

	default com.valbenia.schema.extensions.JBSServiceDeclaration getServiceDeclaration()
	{
		return null;
	}
	default String getResourcePath()
	{
		return null;
	}
	default boolean isActivatedOnTable(com.onwbp.base.schema.definition.TNode aTableNode)
	{
		return false;
	}

	default com.onwbp.base.text.bean.LabelDescription getDocumentation(com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
		return null;
	}


	default boolean isActivatedForOccurrences(com.onwbp.base.schema.definition.TNode aTNode)
	{
		return false;
	}

	default EventName getFSMEventName()
	{
		return null;
	}

	default com.onwbp.base.text.UserMessage getLabel()
	{
		return null;
	}
}
