package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIHttpManagerComponentBridge;

/**
 * Resets the user context of the session.
 *
 */
public class _resetUserAlways extends ManagerActionRule {

    /**
     * Delegates to resetUser, which is final so subclasses only vary the exception flag.
     */
    @Override
    public void execute(ActionContext context, ManagerContext mgrCtx) {
        resetUser(context, mgrCtx);
    }

    /**
     * Resets the input parameters (for a root session only) and then the user context.
     */
    public final void resetUser(ExpressionContext context, ManagerContext mgrCtx) {
        // input parameters are only reset for a root session
        if(!mgrCtx.getSession().isSubSession()){
            // step 1 reset the flags
            UIHttpManagerComponentBridge.resetInputParameters(mgrCtx.getInitialRequestParameters());
        }

        // step 2 reset the context itself, with the exception flag
        mgrCtx.resetUser(isAfterException(), context);
    }

    /**
     * Flag passed to {@link ManagerContext} when resetting the user.
     */
    protected boolean isAfterException() {
        // False here; _resetUserAfterException returns true.
        return false;
    }

}
