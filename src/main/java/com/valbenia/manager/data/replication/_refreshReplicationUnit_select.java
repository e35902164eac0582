package com.valbenia.manager.data.replication;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;

import java.util.Arrays;

/**
 * Dynamic rule for validating a selection of replication units to refresh.
 * 
 */
public final class _refreshReplicationUnit_select extends ManagerDynamicRule {

  @Override
  public StatePath getStatePath(final StatePathFunctionContext context,
    final ManagerContext managerContext) {

    final RefreshReplicationContext refreshReplicationContext =
      managerContext.getRefreshReplicationContext();

    // List of replication unit that were selected by the user.
    final String[] selectedReplicationUnits =
      context
        .getOptionalRequestParameterValues(FSMReplication.PARAMETERS.replicationUnits.getName());

    // Submitting with no box checked clears the selection, shows a warning and returns null so the
    // page stays on the selection view.
    if (selectedReplicationUnits == null || selectedReplicationUnits.length <= 0) {

      // Resets the refresh on demand context (ie. list of selected replication units).
      managerContext.resetRefreshReplicationContext();

      // 'Select at least one element' warning message.
      context.addWarningMessage(UiMessages.get_UIRefreshReplication_Warn_SelectAtLeastOneElement());

      // Still in selection view.
      return null;
    }

    // A selection was made, it is stored thanks to context holder and used then in the summary view.
    refreshReplicationContext.setSelectedReplicationUnits(Arrays.asList(selectedReplicationUnits));

    // Proceeds to the summary view.
    return FSMReplication.STATES.sp_refreshReplicationUnit_summary;
  }
}
