/*
 * Condition that mirrors the session's sub-session flag from the manager context, ignoring the
 * condition context.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _isSubSession extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    return mContext.getSession().isSubSession();
  }
}
