/*
 * Clears the current data set selection by selecting none, and passes the action context on to the
 * manager context.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _resetAdaptationContext extends ManagerActionRule
{


  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    managerContext.selectDataSet(null,context);

  }


}
