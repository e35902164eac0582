package com.valbenia.manager.core.views;

import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.core.uicomponent.utils.UIRequestSortCriteriaHelper;

/**
 * UI action to apply sort configuration<p/>
 * This class return nothing<p/>
 * Contextual information are also provided to the action, usually through the current UI request parameters
 * @see MainParameterNames
 */
public final class _table_sort_applyConfig extends ManagerActionRule {

  /**
   * Reads the criteria from the optional request parameter, so the parsed value may come from a
   * null string; the helper decides what null yields.
   */
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    String formatedCriteria = context.getOptionalRequestParameterValue(MainParameterNames.table_sort_formatedCriteria.getName());
    RequestSortCriteria sortCriteria = UIRequestSortCriteriaHelper.parseSortCriteria(formatedCriteria);

    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    tableManagerContext.applySpecificRequestSortCriteria(sortCriteria);
    // Forcing the initial query makes the table re-run its request so the new sort order is
    // visible on the next display.
    tableManagerContext.setForceInitialQuery(true);
  }
}
