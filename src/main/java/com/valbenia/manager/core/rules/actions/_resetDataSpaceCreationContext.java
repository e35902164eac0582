/*
 * Clears the data space creation specification held in the data space context, so the next
 * creation starts without earlier choices.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _resetDataSpaceCreationContext extends ManagerActionRule
{


  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    managerContext.getDataSpaceContext().resetDataSpaceCreationSpec();

  }


}
