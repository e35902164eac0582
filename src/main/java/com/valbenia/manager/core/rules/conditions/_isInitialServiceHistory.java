/*
 * True only when the initial request's service equals the view-history key; calling equals on the
 * constant keeps a null service false.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.ServiceKey;

public final class _isInitialServiceHistory extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    ServiceKey key = mContext.getInitialRequestService();
    return ServiceKey.VIEW_HISTORY.equals(key);
  }
}
