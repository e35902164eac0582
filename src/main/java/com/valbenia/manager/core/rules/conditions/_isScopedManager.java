/*
 * True when the initial request parameters carry a scope that is not full; a missing scope counts
 * as unscoped and gives false.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIHttpManagerComponent;

public final class _isScopedManager extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    UIHttpManagerComponent.Scope scope = mContext.getInitialRequestParameters().getScope();
    if ((scope != null) && (!scope.isFull()))
      return true;
    return false;
  }

}
