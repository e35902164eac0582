/*
 * Checks whether administration management is available for the session. If it is not, the rule
 * resets the user and goes to the tool-unavailable state; otherwise it returns null and leaves the
 * state path unmodified.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.SessionHelper;

/**
 * Redirects to the unavailable state and resets the user when the tool is not available.
 */
public final class _initialAvailabilityCheck extends ManagerDynamicRule implements ManagerConstants
{

    @Override
    public StatePath getStatePath(StatePathFunctionContext iCtx, ManagerContext iContext)
    {
        if (!isToolAvailable(iCtx, iContext))
        {
            iContext.resetUser(iCtx);
            return sp_toolUnavailable;
        }
        return null; // Unmodified
    }

    private boolean isToolAvailable(StatePathFunctionContext iCtx, ManagerContext iContext)
    {
        // Availability depends only on the session helper's administration-management check; iCtx
        // is not read.
        return SessionHelper.isAdministrationManagementAvailable(iContext);
    }
}
