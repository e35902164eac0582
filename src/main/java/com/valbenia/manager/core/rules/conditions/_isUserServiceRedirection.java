/*
 * True when the request's user service context exists and has a redirect URL set; a request with
 * no user service context gives false.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.userservice.internal.UserServiceRequestContext;

public final class _isUserServiceRedirection extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    UserServiceRequestContext uCtx = aContext.getRequestContext().getUserServiceContext();
    if (uCtx == null)
      return false;
    return uCtx.getRedirectURL() != null;
  }

}
