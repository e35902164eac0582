/*
 * Action rule that opens an existing default-view assignment for editing. It reads the view id
 * from the request, resets the manage-default-views context and prepares the form for that id.
 */
package com.valbenia.manager.core.views;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _views_manageDefaultViews_startEditAssignment extends ManagerActionRule
{

  @Override
  public void execute(ActionContext actionContext, ManagerContext managerContext)
  {
    ViewsConfigurationContext viewsContext = managerContext.getViewsConfigurationContext();
    String defaultViewId = actionContext.getOptionalRequestParameterValue(ajaxDefaultViewManager_Order_viewId);
    // A missing or empty id returns at once, leaving the current context as it was rather than
    // reset.
    if (StringUtils.isEmpty(defaultViewId))
    {
      return;
    }
    viewsContext.resetManageDefaultViewsContext();
    viewsContext.prepareDefaultViewForm(defaultViewId, true);

  }
}
