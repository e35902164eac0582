package com.valbenia.manager.data.replication;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;

/**
 * Dynamic rule preparing the refresh of replicated tables.
 * 
 */
public final class _refreshReplicationUnit_prepare extends ManagerDynamicRule {

  @Override
  public StatePath getStatePath(final StatePathFunctionContext context,
    final ManagerContext managerContext) {

    // Resets the refresh on demand context (ie. list of selected replication units).
    managerContext.resetRefreshReplicationContext();

    // Proceeds to the 'selection' view.
    return FSMReplication.STATES.sp_refreshReplicationUnit_selection;
  }
}
