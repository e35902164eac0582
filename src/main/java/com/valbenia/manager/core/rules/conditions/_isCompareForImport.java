/*
 * Condition that is true when the current compare context was set up for an import, read straight
 * from the manager context.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _isCompareForImport extends ManagerConditionRule
{

  @Override
  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    return mContext.getCompareContext().isForImport();
  }

}
