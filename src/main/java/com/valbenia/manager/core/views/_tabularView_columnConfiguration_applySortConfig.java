package com.valbenia.manager.core.views;

import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.core.uicomponent.utils.UIRequestSortCriteriaHelper;

/**
 * UI action to apply sorting configuration for the view<p/>
 * This class return nothing<p/>
 * Contextual information are also provided to the action, usually through the current UI request parameters
 * @see MainParameterNames
 */
public final class _tabularView_columnConfiguration_applySortConfig extends ManagerActionRule {

  /**
   * Unlike the table sort action, this only stores the criteria in the views configuration context
   * and does not touch the current table query.
   */
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    String formatedCriteria = context.getOptionalRequestParameterValue(MainParameterNames.table_sort_formatedCriteria.getName());
    RequestSortCriteria sortCriteria = UIRequestSortCriteriaHelper.parseSortCriteria(formatedCriteria);

    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    // Replaces any previously stored sort criteria for the view being configured.
    viewsConfigurationContext.setSortCriteria(sortCriteria);
  }

}
