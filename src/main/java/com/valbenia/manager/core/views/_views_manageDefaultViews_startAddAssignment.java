/*
 * Action rule that starts adding a default-view assignment by resetting the manage-default-views
 * context, the same call the cancel rule makes.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _views_manageDefaultViews_startAddAssignment extends ManagerActionRule
{

  @Override
  public void execute(ActionContext actionContext, ManagerContext managerContext)
  {
    ViewsConfigurationContext viewsContext = managerContext.getViewsConfigurationContext();
    viewsContext.resetManageDefaultViewsContext();
  }
}
