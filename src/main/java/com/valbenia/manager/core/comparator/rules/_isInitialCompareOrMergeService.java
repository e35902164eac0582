/*
 * Condition rule that is true when the initial request's service is the merge view, merge or
 * compare key. It is false for any other service, and for a null one.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.service.ServiceKey;

public final class _isInitialCompareOrMergeService extends ManagerConditionRule {

	@Override
	public boolean execute(final ConditionContext context, final ManagerContext managerContext) {

		// Check if the initial service is a compare or a merge.

		if (ServiceKey.MERGE_VIEW.equals(managerContext.getInitialRequestService())) {
			return true;
		}
		if (ServiceKey.MERGE.equals(managerContext.getInitialRequestService())) {
			return true;
		}
		if (ServiceKey.COMPARE.equals(managerContext.getInitialRequestService())) {
			return true;
		}

		// Reached for every service that matched none of the three keys.
		return false;

	}

}
