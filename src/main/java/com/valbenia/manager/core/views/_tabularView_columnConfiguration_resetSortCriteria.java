package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Resets the sort configuration for a tabular view<p/>
 * This class return nothing
 */
public final class _tabularView_columnConfiguration_resetSortCriteria extends ManagerActionRule {
  
  /**
   * Clears only the tabular view sort criteria; the rest of the views configuration context is
   * kept.
   */
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    managerContext.getViewsConfigurationContext().resetTabularViewSortCriteria();
  }

}
