package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * UI action to force "modify" mode of views configuartion<p/>
 * This class return nothing
 */
public final class _viewsConfiguration_changeContextMode_modify extends ManagerActionRule {

  /**
   * Only switches the context mode; the view to modify must already be held by the context.
   */
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    ViewsConfigurationContext viewsContext = managerContext.getViewsConfigurationContext();
    viewsContext.setForModify();
  }
}
