/*
 * Moves the current-sessions page back by 20 entries by lowering startSessionIndex in the shared
 * AdministrationContext.
 */
package com.valbenia.manager.admin.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _previousCurrentSessions extends ManagerActionRule
{

    @Override
    public void execute(ActionContext actionContext, ManagerContext managerContext)
    {
        AdministrationContext managerAdminContext = managerContext.getAdministrationContext();
        managerAdminContext.startSessionIndex = managerAdminContext.startSessionIndex - 20;
        // Example: 15 minus 20 gives -5, which is clamped to 0, so the first page is shown.
        if (managerAdminContext.startSessionIndex < 0)
        {
            managerAdminContext.startSessionIndex = 0;
        }
    }

}
