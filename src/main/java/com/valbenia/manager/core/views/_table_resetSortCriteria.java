/*
 * Clears the sort criteria held by the manager's table context, and expects that context to exist.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _table_resetSortCriteria extends ManagerActionRule {

    @Override
    public void execute( ActionContext context, ManagerContext manager )
    {
		TableManagerContext tableContext = manager.getTableManagerContext();
        tableContext.resetSortCriteria();
	}
}
