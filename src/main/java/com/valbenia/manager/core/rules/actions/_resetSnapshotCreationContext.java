/*
 * Action rule that resets the snapshot creation spec of the manager context's data space context,
 * ignoring the action context.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _resetSnapshotCreationContext extends ManagerActionRule {

    @Override
    public void execute(ActionContext context, ManagerContext mgrCtx) {
        mgrCtx.getDataSpaceContext().resetSnapshotCreationSpec();
    }

}
