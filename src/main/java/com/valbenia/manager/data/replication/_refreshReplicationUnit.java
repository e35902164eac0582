/*
 * Refreshes, one after another, every unit name held in the refresh context against the current
 * data set instance, collecting any failures as error messages.
 */
package com.valbenia.manager.data.replication;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

import java.util.Iterator;
import java.util.List;

/**
 * Rule refreshing the selected replication units of the current data set.
 * 
 */
public final class _refreshReplicationUnit extends ManagerActionRule {

  @Override
  public void execute(final ActionContext aContext, final ManagerContext managerContext) {
    final Adaptation instance = managerContext.getCurrentInstance();
    // Without a current instance an error is added and no unit is refreshed.
    if (instance == null) {
      aContext.addErrorMessage(CommonMessages.get_Adaptation_Select());
      return;
    }

    final RefreshReplicationContext refreshReplicationContext =
      managerContext.getRefreshReplicationContext();
    final List<String> replicationUnitsNames =
      refreshReplicationContext.getSelectedReplicationUnits();
    final Iterator<String> ite = replicationUnitsNames.iterator();
    while (ite.hasNext()) {
      final String replicationName = ite.next();

      // Each failure is reported by performRefreshForReplicationUnit without throwing, so the loop
      // goes on over the remaining units.
      refreshReplicationContext.performRefreshForReplicationUnit(replicationName, instance,
        aContext);
    }

  }
}
