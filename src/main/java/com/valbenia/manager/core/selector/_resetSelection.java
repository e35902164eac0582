/*
 * Clears the dataset held in the manager's session selection, calling resetDataSet only when
 * isDataSetSelected reports one. Otherwise the action does nothing.
 */
package com.valbenia.manager.core.selector;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _resetSelection extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    final HesSessionSelection sessionSelection = managerContext.getHesSessionSelection();
    if(sessionSelection.isDataSetSelected())
      sessionSelection.resetDataSet();
  }
}
