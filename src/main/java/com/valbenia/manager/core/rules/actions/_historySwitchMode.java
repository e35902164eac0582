/*
 * Switches the current table to the history mode named in the request and records that mode in the
 * session settings. Nodes that are not tables are ignored without a message.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;

public final class _historySwitchMode extends ManagerActionRule
{


  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    TableManagerContext tableManagerContext=managerContext.getTableManagerContext();
    if (tableManagerContext==null)
      return;

    // The records selection is cleared before the switch, so records chosen in one mode are not
    // carried into the other.
    tableManagerContext.getRecordsSelection().unselectAllRecords();

    String historyModeName=context.getOptionalRequestParameterValue(MainParameterNames.historyMode.getName());
    HvmHistoryMode historyMode=HvmHistoryMode.parse(historyModeName);

    tableManagerContext.switchHistoryMode(historyMode);
    managerContext.getSessionSettings().setHistoryMode(historyMode);

  }


}
