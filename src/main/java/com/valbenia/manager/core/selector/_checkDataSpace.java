/*
 * Condition rule that passes unless the session's data-space selection state is KO (content not
 * found, permission restriction or nothing to select).
 */
package com.valbenia.manager.core.selector;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

public final class _checkDataSpace extends ManagerConditionRule {

	@Override
	public boolean execute(ConditionContext conditionContext, ManagerContext context) {
		HesSelectionState selectionState = context.getHesSessionSelection().getSelectionStateForDataSpace(conditionContext, true);
		return !selectionState.isKO();
	}

}
