/*
 * Condition rule that delegates to the manager's dataset creation context, passing the condition
 * context through and returning whatever the creation handler returns.
 */
package com.valbenia.manager.data.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Condition rule that handles the creation of a new dataset.
 */
public final class _createNewInstance extends ManagerConditionRule
{
	@Override
	public boolean execute(ConditionContext context,ManagerContext managerContext)
	{
		DataSetCreationContext dataSetCreationContext=managerContext.getDataSetCreationContext();
		return dataSetCreationContext.handleCreateDataSet(context);
	}
}
