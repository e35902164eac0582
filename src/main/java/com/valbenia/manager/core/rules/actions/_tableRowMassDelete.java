package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;

/**
 * DELETE selected records, then, when no error occurred, refreshes the table and the current hierarchy if one is
 * applied.
 */
public final class _tableRowMassDelete extends ManagerActionRule
{

  /**
   * Deletes the selected records, then refreshes the table and any applied hierarchy only when the
   * delete reported no errors.
   */
  public void execute(ActionContext context, ManagerContext managerContext)
  {

    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    tableManagerContext.executeDeleteSelectedRecords(context); // Execute mass delete of selected records.

    // Start : Do only if there is no problem
    if ( !context.hasErrors())
    {

      // Refresh table
      tableManagerContext.getCursor().refreshIfNeeded();
      ViewsContext viewsContext = tableManagerContext.getViewsContext();

      // The views context is used without a null check here, although the export reset rule checks
      // it before use.
      boolean isHierarchy = viewsContext.isHierarchyApplied();
      if (isHierarchy)
      {
        // The hierarchy is refreshed after the cursor, once the deleted records have left the
        // table view.
        viewsContext.refreshCurrentHierarchy(true);
      }

    }
    // end : Do only if there is no problem

  }

}
