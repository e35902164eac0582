/*
 * Action rule that clears the shared compare context and then flags it for a merge.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Rule: Prepare context to merge.
 */
public final class _prepareForMerge extends ManagerActionRule {

	@Override
	public void execute(final ActionContext context, final ManagerContext managerContext) {
		// Reset the compare context
		final CompareContext compareContext = managerContext.getCompareContext();
		// Reset first and set the mode second, so any earlier compare or merge result is dropped
		// before the merge flag is set.
		compareContext.resetContext();
		compareContext.setForMerge();
	}

}
