/*
 * Prepares the dataset creation context for a child dataset under the current one: the creation
 * session is reset first, then the context is filled from the parent instance's values and the
 * action context.
 */
package com.valbenia.manager.data.rules.action;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _prepareDataSetChildCreation extends ManagerActionRule
{
	@Override
	public void execute(ActionContext context,ManagerContext managerContext)
	{
		DataSetCreationContext dataSetCreationContext=managerContext.getDataSetCreationContext();
		dataSetCreationContext.resetSession();
		dataSetCreationContext.prepareForChildCreationFromParent(managerContext.getInstanceValues(),context);
	}
}
