/*
 * Passes only when the current dataspace exists, is not a snapshot, and isForSafeMergeTo returns
 * true for its own parent branch. Every failing case adds the same request-rejected error.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.core.fsm.GuardContext;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;

public final class _checkSafeMergeInProgress extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        // No selected home
        DspDataspace home = managerContext.getCurrentHome();
        if (home == null)
        {
            // This is the same message as the other failures, so the cases cannot be told apart
            // from the message alone.
            context.addErrorMessage(CommonMessages.get_Request_Rejected());
            return;
        }
        // Snapshot selected
        if (home.isVersion())
        {
            context.addErrorMessage(CommonMessages.get_Request_Rejected());
            return;
        }
        // A safe merge branch should be selected
        boolean isOngoingSafeMergeBranch = home.isForSafeMergeTo(home.getParentBranch());
        if (isOngoingSafeMergeBranch)
        {
            return;
        }
        context.addErrorMessage(CommonMessages.get_Request_Rejected());
    }
}
