/*
 * Passes only when the session permissions allow user session management; otherwise a
 * request-rejected error is added to the guard context, as the repository permission guard does.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.core.fsm.GuardContext;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;

public final class _checkPermissionToManageUserSession extends ManagerValidationGuard
{

    /**
     * {@inheritDoc}
     */
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        if(managerContext.getSessionPermissions().isUserSessionManagementAllowed()) {
            return;
        }
        context.addErrorMessage(CommonMessages.get_Request_Rejected());
    }
}
