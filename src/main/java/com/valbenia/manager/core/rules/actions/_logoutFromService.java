/*
 * Leaves the current user service by resetting the service in the session selection, and changes
 * nothing else.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _logoutFromService extends ManagerActionRule
{



  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {

    managerContext.getHesSessionSelection().resetService();

  }


}
