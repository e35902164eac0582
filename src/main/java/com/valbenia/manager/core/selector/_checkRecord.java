/*
 * Condition rule that passes unless the session's record selection state is KO, so
 * validation-error states still pass.
 */
package com.valbenia.manager.core.selector;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

public final class _checkRecord extends ManagerConditionRule {

	@Override
	public boolean execute(ConditionContext conditionContext, ManagerContext context) {
		HesSelectionState selectionState = context.getHesSessionSelection().getSelectionStateForRecord(conditionContext);
		return !selectionState.isKO();
	}

}
