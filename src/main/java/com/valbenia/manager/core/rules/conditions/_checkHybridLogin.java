/*
 * Condition that holds exactly when the hybrid-login check on the condition context returns true;
 * the manager context is not read.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.front.HybridUtils;
import com.valbenia.manager.core.context.ManagerContext;

public final class _checkHybridLogin
	extends
		ManagerConditionRule
{

	@Override
	public boolean execute(ConditionContext context, ManagerContext managerContext)
	{
		return HybridUtils.isHybridLogin(context);
	}

}
