package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Sets the context on Views Configuration UI for tabular views and hierarchies.<p/>
 * This class return nothing
 */
public final class _viewsConfiguration_prepareForCreation extends ManagerActionRule {

  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    // The reset must precede initForCreate, or values from an earlier configuration would remain.
    viewsConfigurationContext.resetViewsConfigurationContext();

    viewsConfigurationContext.initForCreate(context);
    // resetting the selection
    managerContext.getHesSessionSelection().resetHriNode();
  }
}
