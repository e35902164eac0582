/*
 * Moves the current-sessions page forward by 20 entries by raising startSessionIndex in the shared
 * AdministrationContext.
 */
package com.valbenia.manager.admin.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _nextCurrentSessions extends ManagerActionRule
{

    @Override
    public void execute(ActionContext actionContext, ManagerContext managerContext)
    {
        AdministrationContext managerAdminContext = managerContext.getAdministrationContext();
        managerAdminContext.startSessionIndex = managerAdminContext.startSessionIndex + 20;
        // Example: with 45 sessions, 40 becomes 60, which is past the end, so it is set to 44;
        // with no sessions, 0 becomes 20, then -1, and the next check returns it to 0.
        if (managerAdminContext.startSessionIndex > managerAdminContext.currentSessions.size())
        {
            managerAdminContext.startSessionIndex = managerAdminContext.currentSessions.size() - 1;
        }
        if (managerAdminContext.startSessionIndex < 0)
        {
            managerAdminContext.startSessionIndex = 0;
        }
    }

}
