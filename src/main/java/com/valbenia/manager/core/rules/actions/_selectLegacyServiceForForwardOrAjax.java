package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * Delegates to the legacy service selection for forward or Ajax requests.
 *
 */
public final class _selectLegacyServiceForForwardOrAjax extends ManagerActionRule {

    @Override
    public void execute(ActionContext context, ManagerContext mgrCtx) {
        // A new _selectService built with true is used just for this call, and the work goes to
        // its legacy selection method.
        _selectService impl = new _selectService(true);
        impl.selectLegacyServiceForForwardOrAjax(context, mgrCtx);
    }

}
