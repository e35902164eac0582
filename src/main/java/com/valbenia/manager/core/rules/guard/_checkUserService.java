/*
 * Requires a user service instance to be selected in the manager's session selection. The UI
 * builder is fetched only so the front-end error log can use it, and the boolean from
 * checkSelectedUserService decides whether a request-invalid error is added.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.GuardContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.userservice.internal.UserServiceInstance;

public final class _checkUserService extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext aContext, ManagerContext aManagerContext)
    {
        UIBuilder builder = _rulePackageBridge.getUIBuilder(aContext);
        if (!this.checkSelectedUserService(builder, aManagerContext))
        {
            aContext.addErrorMessage(CommonMessages.get_Request_Invalid());
        }
    }

    /**
     * Logs a front-end error through the builder and returns false when no service instance is
     * selected; returns true otherwise.
     */
    private boolean checkSelectedUserService(UIBuilder aBuilder, ManagerContext aManagerContext)
    {
        // Checks that a current service instance is selected.
        final UserServiceInstance currentServiceInstance = aManagerContext.getHesSessionSelection().getSelectedServiceInstance();
        if (currentServiceInstance == null)
        {
            VM.log.frontEndError("No user service instance is selected in the manager context.", aBuilder);
            return false;
        }
        return true;
    }
}
