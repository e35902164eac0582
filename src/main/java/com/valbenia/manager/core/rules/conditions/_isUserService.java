/*
 * True when the session selection holds a selected user service instance; any non-null instance is
 * enough.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _isUserService extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    return (mContext.getHesSessionSelection().getSelectedServiceInstance() != null);
  }
}
