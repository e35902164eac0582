/*
 * Action rule that asks the manager context's session selection to reset its service, ignoring the
 * action context.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _resetService extends ManagerActionRule {

    @Override
    public void execute(ActionContext context, ManagerContext mgrCtx) {
        mgrCtx.getHesSessionSelection().resetService();
    }

}
