/*
 * Behaves exactly like the logged-in action it extends, since execute only delegates to the
 * parent, which blanks the stored password-change strings.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _setUserLoggedAs extends _setUserLoggedIn
{

  public void execute(  ActionContext  context
                      , ManagerContext managerContext
                      )
  {

    super.execute(context, managerContext);
    
  }

}
