/*
 * Action rule that cancels default-view management by resetting the manage-default-views context;
 * the start-add rule makes this same single call.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _views_manageDefaultViews_cancel extends ManagerActionRule
{

  @Override
  public void execute(ActionContext actionContext, ManagerContext managerContext)
  {
    ViewsConfigurationContext viewsContext = managerContext.getViewsConfigurationContext();
    viewsContext.resetManageDefaultViewsContext();
  }

}
