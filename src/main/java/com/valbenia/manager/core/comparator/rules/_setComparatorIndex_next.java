package com.valbenia.manager.core.comparator.rules;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Rule: Moves the cursor for the comparaison/merge result to the next page.
 */
public final class _setComparatorIndex_next extends ManagerActionRule {

	/**
	 * Moves the result cursor forward by one page.
	 */
	@Override
	public void execute(final ActionContext context, final ManagerContext managerContext) {

		managerContext.getCompareContext().getUpToDateCursor().positionToNextPage();

	}
}
