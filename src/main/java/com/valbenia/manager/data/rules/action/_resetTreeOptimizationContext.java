/*
 * Action rule that only asks the manager context to reset its tree optimization context; the
 * action context is not used.
 */
package com.valbenia.manager.data.rules.action;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _resetTreeOptimizationContext extends ManagerActionRule
{
	@Override
	public void execute(ActionContext context,ManagerContext managerContext)
	{
		managerContext.resetTreeOptimizationContext();
	}
}
