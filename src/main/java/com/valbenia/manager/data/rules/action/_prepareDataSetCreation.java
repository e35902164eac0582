/*
 * Preselects a module for dataset creation, but only when the create-root-from-module feature is
 * enabled; with the feature off, the creation context is left untouched.
 */
package com.valbenia.manager.data.rules.action;

import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

import java.util.List;

public final class _prepareDataSetCreation extends ManagerActionRule
{
	@Override
	public void execute(ActionContext context,ManagerContext managerContext)
	{
		DataSetCreationContext dataSetCreationContext=managerContext.getDataSetCreationContext();
		if (VM.getFeaturesActivation().getDataSet_CreateRootFromModule().isEnabled())
		{
			List<String> allModuleList=dataSetCreationContext.populateAllModuleList(managerContext);
			// An empty module list leaves the module name unset rather than failing; otherwise the
			// first entry, in the order the list is returned, becomes the default.
			if (allModuleList.size()>0)
			{
				dataSetCreationContext.metaSet(DataSetCreationContext._moduleNameKey,allModuleList.get(0));
			}
		}
	}
}
