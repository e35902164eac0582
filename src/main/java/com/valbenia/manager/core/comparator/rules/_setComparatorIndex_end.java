/*
 * Action rule that moves the up-to-date cursor of the compare or merge result to its last page,
 * with no checks or messages.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _setComparatorIndex_end extends ManagerActionRule {

	@Override
	public void execute(final ActionContext context, final ManagerContext managerContext) {

		managerContext.getCompareContext().getUpToDateCursor().positionToLastPage();

	}

}
