/*
 * Action rule that only clears the compare context, dropping any differences stored while
 * preparing a restore.
 */
package com.valbenia.manager.data.restoreFromHistory;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _restoreFromHistory_resetContext extends ManagerActionRule {

	public _restoreFromHistory_resetContext() {
		super();
	}

	@Override
	public void execute(ActionContext context, ManagerContext managerContext) {
		managerContext.getCompareContext().resetContext();
	}
}
