/*
 * Calls updateCurrentSessions(true) on the shared AdministrationContext, the same object whose
 * currentSessions and startSessionIndex the next-page and previous-page actions read and adjust.
 */
package com.valbenia.manager.admin.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _updateCurrentSessionsArray extends ManagerActionRule
{

    @Override
    public void execute(ActionContext actionContext, ManagerContext managerContext)
    {
        AdministrationContext administrationContext = managerContext.getAdministrationContext();
        administrationContext.updateCurrentSessions(true);
    }

}
