/*
 * Clears the selection of every record in the current table. A node that is not a table gets a
 * logged warning and a user error, and nothing is changed.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;

public final class _HierarchyUnselectAllRows extends ManagerActionRule
{



  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    TableManagerContext tableManagerContext=managerContext.getTableManagerContext();
    // Null means there is no table, and so no selection to clear.
    if (tableManagerContext==null)
      {
        context.logWarning("Customization node is not valid for this request (table type expected).");
        context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NotTableNode());
        return;
      }

    tableManagerContext.getRecordsSelection().unselectAllRecords();

  }


}
