/*
 * Passes only when the session permissions allow repository management; otherwise a
 * request-rejected error is added to the guard context and the check ends.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.core.fsm.GuardContext;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;

public final class _checkPermissionToManageRepository extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        // Has permission
        if (managerContext.getSessionPermissions().isRepositoryManagementAllowed())
        {
            return;
        }
        context.addErrorMessage(CommonMessages.get_Request_Rejected());
    }
}
