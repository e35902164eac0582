/*
 * Action rule that saves an edited default-view assignment by calling handleEditAssignment on the
 * views configuration context; this rule checks nothing itself.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _views_manageDefaultViews_doEditAssignment extends ManagerActionRule
{

  @Override
  public void execute(ActionContext actionContext, ManagerContext managerContext)
  {
    ViewsConfigurationContext viewsContext = managerContext.getViewsConfigurationContext();
    viewsContext.handleEditAssignment(actionContext, managerContext);
  }

}
