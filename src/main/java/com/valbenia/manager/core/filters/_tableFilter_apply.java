/*
 * Action rule that applies the filter named by the current request to the current table. It stops
 * with an error message when there is no table context or no targeted filter. Otherwise it forces
 * the initial query. A UISearchFilter is skipped silently when the cursor's cost estimation
 * disables text search for the session. Any other filter resets an active hierarchy finder first,
 * unless it is the find-next/previous filter itself. The time spent applying is logged.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.core.utils.UIFilterUtils;
import com.valbenia.ui.UITableFilter;
import com.valbenia.view.hierarchy.HierarchyFacade;

/**
 * Applies the filter targeted by the current request to the current table.
 *
 */
final class _tableFilter_apply extends ManagerActionRule {

  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if (tableManagerContext == null) {
      context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NotTableNode());
      return;
    }

    final UITableFilter filter = UIFilterUtils.getTargetFilterOrNull(context, tableManagerContext);
    if (filter == null) {
      context.addErrorMessage(RulesMessages.get_Table_Filter_NoFilterSelected());
      return;
    }
    // Set before the text-search check, so it stays set even when a search filter is then skipped.
    tableManagerContext.setForceInitialQuery(true);

    if (UISearchFilter.class.isInstance(filter)
        && tableManagerContext.getCursor().getCostEstimation().isTextSearchDisabled(
            managerContext.getSession())) {
      return;
    }

    HierarchyFacade hierarchy =
        tableManagerContext.getViewsContext().getHierarchy();
    // With no hierarchy there is no finder to check. When a hierarchy exists, its finder is
    // dereferenced directly.
    boolean isActiveFinder = hierarchy != null && hierarchy.getFinder().isActive();

    if (!UIFindNextOrPreviousTableFilter.class.isInstance(filter) && isActiveFinder) {
      // Applying any other kind of filter ends an active find session, so find results do not
      // linger over a newly filtered table.
      tableManagerContext.resetFindNextOrPreviousFilter();
    }

    // The logged time covers only basicApply, not the checks above.
    long startFilter = System.currentTimeMillis();
    basicApply(filter, context, tableManagerContext);
    long endFilter = System.currentTimeMillis();
    VM.log.kernelInfo("Apply filter \"" + filter.getClass().getName() + "\". Time consumed : "
        + (endFilter - startFilter) + " ms.");
  }

  /**
   * Protected so that a subclass can change how the filter is applied. execute's checks and timing
   * still wrap it.
   */
  protected void basicApply(UITableFilter filter, ActionContext context,
      TableManagerContext tableContext) {
    UIBuilder builder = _rulePackageBridge.getUIBuilder(context);
    tableContext.applyFilter(filter, builder);
  }

}
