/*
 * Removes the targeted filter from the current table. After the table and filter checks, it clears
 * the find next or previous state, collapses the hierarchy to its root when one exists, and calls
 * setSpecificFilter with the filter and null. The class is not final, so a subclass can replace
 * basicRemove while keeping the table check in execute.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.core.utils.UIFilterUtils;
import com.valbenia.ui.UITableFilter;
import com.valbenia.view.hierarchy.HierarchyFacade;

class _tableFilter_remove extends ManagerActionRule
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

    this.basicRemove(context, tableManagerContext);
  }

  protected void basicRemove(
          final ActionContext context, final TableManagerContext tableManagerContext)
  {
    final UITableFilter uiFilter = UIFilterUtils.getTargetFilterOrNull(context, tableManagerContext);
    if (uiFilter == null)
    {
      context.addErrorMessage(RulesMessages.get_Table_Filter_NoFilterSelected());
      return;
    }

    // Removing any filter, the find filter included, also clears the find next or previous state.
    tableManagerContext.resetFindNextOrPreviousFilter();

    final HierarchyFacade h = tableManagerContext.getViewsContext().getHierarchy();
    if (h != null)
    {
      // Collapses from MemberPath.getRoot(), which covers the whole tree; this is skipped when the
      // views context has no hierarchy.
      h.collapse(MemberPath.getRoot());
    }

    tableManagerContext.setSpecificFilter(uiFilter, null);
  }
}
