package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Checks if a publication is from a specific version or from the draft home
 */
public final class _dmv_isPublicationFromVersion extends ManagerConditionRule
{
  @Override
  public boolean execute(ConditionContext context, ManagerContext currentContext)
  {
    // True when the current home is a version, false when publishing from the draft home.
    return currentContext.getCurrentHome().isVersion();
  }
}
