// Stand-in for the host's UsdService: only the members this module calls.
package com.valbenia.ui.service.definition;

import com.valbenia.service.ServiceKey;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.fsm.EventName;
import java.util.List;

public interface UsdService extends com.valbenia.ui.service.definition.UsdServiceAPI, com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService, com.valbenia.ui.service.definition.builtin.UslAccessData, com.valbenia.ui.service.definition.builtin.UslCreate, com.valbenia.ui.service.definition.builtin.UslDuplicate, com.valbenia.ui.service.definition.dataModel.UsdDataModelService, com.valbenia.ui.service.definition.module.UsdModuleService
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

	java.util.Set<com.valbenia.ui.selection.EntitySelectionType> getEnabledEntitySelectionTypes();

	java.lang.Object getServiceDeclaration();
	public String getResourcePath();

	default boolean isActivatedOnTable(com.onwbp.base.schema.definition.TNode a0)
	{
		return false;
	}
}
