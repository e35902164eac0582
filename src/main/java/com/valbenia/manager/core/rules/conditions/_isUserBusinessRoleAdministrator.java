/*
 * True when the session has a user reference and the manager context reports an administrator; a
 * session without a user reference is false before the administrator check runs.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.UserReference;

public final class _isUserBusinessRoleAdministrator extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    UserReference user = mContext.getSession().getUserReference();
    if (user == null)
      return false;
    return mContext.isUserAdministrator();
  }

}
