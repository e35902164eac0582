/*
 * Condition that saves the level configuration through the views configuration context and passes
 * only when the context holds no errors afterwards, so any error added during the save makes it
 * false.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

public final class _hierarchyLevelConfig_saveLevelConf extends ManagerConditionRule
{
  @SuppressWarnings("deprecation")
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    ViewsConfigurationContext viewsConfigurationContext = managerContext
        .getViewsConfigurationContext();
    viewsConfigurationContext.handleSaveLevelConfiguration(context);
    return !context.hasErrors();
  }
}
