/*
 * Chooses where to go when the validation interaction closes. If the opening request targeted the
 * VALIDATION service or the internal validation report service, the user is reset and the external
 * session exits normally. For any other service the rule returns null.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.UIHttpManagerComponent;

/** Closing validation or validation report user interaction. */
public final class _validationClose extends ManagerDynamicRule
{

    @Override
    public StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext)
    {
        // The service comes from the parameters of the request that started the session, not from
        // the current request.
        final UIHttpManagerComponent webComponent = managerContext.getInitialRequestParameters();
        final ServiceKey service = webComponent.getService();
        if (ServiceKey.VALIDATION.equals(service) || ServiceKeyInternal.VALIDATION_REPORT.equals(service))
        {
            managerContext.resetUser(context);
            // Reset the user and exit the external session normally.
            return sp_externalSession_ExitNormal;
        }
        return null;
    }

}
