/*
 * Action rule that only resets the compare context held by the manager context. It adds no
 * messages and reads no request parameters.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Rule: Reset the comparaison context.
 */
public final class _resetCompareContext extends ManagerActionRule {

	@Override
	public void execute(final ActionContext context, final ManagerContext managerContext) {
		// Reset the compare context
		managerContext.getCompareContext().resetContext();
	}

}
