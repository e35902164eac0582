package com.valbenia.manager.data.replication;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Rule for cancelling the refresh of replicated tables.
 * 
 */
public final class _refreshReplicationUnit_cancel extends ManagerActionRule {

  @Override
  public void execute(final ActionContext context, final ManagerContext managerContext) {
    // Resets the refresh on demand context.
    managerContext.resetRefreshReplicationContext();
  }
}
