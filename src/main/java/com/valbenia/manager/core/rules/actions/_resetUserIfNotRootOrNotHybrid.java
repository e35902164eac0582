package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIHttpManagerComponentBridge;

/**
 * Resets the user unless the manager is in hybrid mode at the root session.
 */
public final class _resetUserIfNotRootOrNotHybrid extends ManagerActionRule {

    /**
     * Same reset as _resetUserAlways, skipped entirely when the manager is hybrid at the root session.
     */
    @Override
    public void execute(ActionContext context, ManagerContext mgrCtx) {
        resetUser(context, mgrCtx);
    }

    public final void resetUser(ExpressionContext context, ManagerContext mgrCtx) {
        // In hybrid mode at the root session neither the input parameters nor the user context are reset.
        if (mgrCtx.isHybrid() && !mgrCtx.getSession().isSubSession()) {
            return;
        }
        
        if(!mgrCtx.getSession().isSubSession()){
            // step 1 reset the flags
            UIHttpManagerComponentBridge.resetInputParameters(mgrCtx.getInitialRequestParameters());
        }

        // step 2 reset the context itself, with the exception flag
        mgrCtx.resetUser(isAfterException(), context);
    }

    /**
     * Always false; this rule never signals a reset after an exception.
     */
    protected final boolean isAfterException() {
        return false;
    }

}
