/*
 * Resets the level configuration screen by clearing the current level reference, so no dimension
 * level is selected until _hierarchyLevelConfig_selectLevel sets one.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _hierarchyLevelConfig_prepare extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    ViewsConfigurationContext viewsConfigurationContext = managerContext
        .getViewsConfigurationContext();
    viewsConfigurationContext.setCurrentLevelReference(null);
  }
}
