/*
 * Condition that is false only when neither the session nor the current HTTP request, as reported
 * by the VM dispatcher, marks initial-request authentication or a sub-session.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;

public final class _isSessionDirectlyAuthenticated extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    // A session already flagged either way returns true at once; only otherwise is the raw request
    // consulted.
    if ((!mContext.getSession().isInitialRequestAuthentication()) && (!mContext.getSession().isSubSession()))
    {
      UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(aContext);
      Boolean ba = VM.dispatch.isInitialRequestAuthentication(uiBuilder.getRequest());
      // An undetermined answer (null) from the dispatcher counts as true rather than false, for
      // both checks.
      if (ba == null)
        return true;
      else if (ba)
        return true;
      ba = VM.dispatch.isSubSession(uiBuilder.getRequest());
      if (ba == null)
        return true;
      if (ba)
        return true;
      return false;
    }
    return true;
  }
}
