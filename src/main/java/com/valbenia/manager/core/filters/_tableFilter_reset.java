/*
 * Resets the targeted filter of the current table by calling its handleReset, then refreshes the
 * displayed hierarchy. The two steps are independent: the hierarchy refresh still runs when no
 * filter is targeted and an error was added.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.core.utils.UIFilterUtils;
import com.valbenia.ui.UITableFilter;
import com.valbenia.view.hierarchy.HierarchyFacade;

/**
 * Called to reset a specific filter, then to refresh the hierarchy if it is displayed.
 */
final class _tableFilter_reset extends ManagerActionRule
{
  @Override
  public void execute(final ActionContext context, final ManagerContext managerContext)
  {
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if (tableManagerContext == null)
    {
      context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NotTableNode());
      return;
    }

    this.basicReset(context, tableManagerContext);
    this.basicRefreshHierarchy(context, tableManagerContext);
  }

  protected void basicReset(final ActionContext context,
                            final TableManagerContext tableManagerContext)
  {
    final UITableFilter uiFilter = UIFilterUtils.getTargetFilterOrNull(context, tableManagerContext);
    if (uiFilter == null)
    {
      context.addErrorMessage(RulesMessages.get_Table_Filter_NoFilterSelected());
      return;
    }

    // Only the filter's own state is reset here; unlike the remove action, the specific filter set
    // on the table context and the find next or previous state are left as they are.
    uiFilter.handleReset();
  }

  /**
   * Does nothing when no hierarchy is applied. When one is applied but the views context returns
   * no hierarchy facade, it adds the no-current-hierarchy error instead of refreshing.
   */
  private void basicRefreshHierarchy(final ActionContext context,
                                     final TableManagerContext tableManagerContext)
  {
    final ViewsContext viewsContext = tableManagerContext.getViewsContext();
    // if hierarchy is not displayed, don't touch it
    if (!viewsContext.isHierarchyApplied())
    {
      return;
    }

    // hierarchy is displayed, have it refresh its content
    final HierarchyFacade h = viewsContext.getHierarchy();
    if (h == null)
    {
      context.addErrorMessage(RulesMessages
              .get__hierarchyExpandCollapse_Error_NoCurrentHierarchy());
      return;
    }

    // refresh hierarchy
    viewsContext.refreshCurrentHierarchy(true);
  }
}
