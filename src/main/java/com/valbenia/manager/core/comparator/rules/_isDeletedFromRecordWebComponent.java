/*
 * Condition rule that always returns false and reads neither the condition context nor the manager
 * context.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

public final class _isDeletedFromRecordWebComponent extends ManagerConditionRule {

	@Override
	public boolean execute(final ConditionContext context, final ManagerContext managerContext) {
		// Constant set to false.
		return false;

	}

}
