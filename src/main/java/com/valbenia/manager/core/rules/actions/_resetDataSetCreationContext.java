/*
 * Resets the session state of data set creation, so that a new creation does not inherit earlier
 * choices.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _resetDataSetCreationContext extends ManagerActionRule
{


  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    managerContext.getDataSetCreationContext().resetSession();

  }


}
