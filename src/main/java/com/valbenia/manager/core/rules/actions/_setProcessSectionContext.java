/*
 * An action rule with an empty body; running it changes neither the action context nor the manager
 * context.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _setProcessSectionContext extends ManagerActionRule
{

  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    
    // Intentionally does nothing
    
  }  

}
