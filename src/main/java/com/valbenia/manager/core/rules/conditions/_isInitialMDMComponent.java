/*
 * Condition that passes the manager context's MDM-component flag through unchanged, taking nothing
 * from the condition context.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _isInitialMDMComponent extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    return mContext.isMDMComponent();
  }

}
