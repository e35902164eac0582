package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Modifies a view that has been selected as a configuration target.<p/>
 * This class returns a boolean indicating if the modification succeeded or not.
 */
public final class _viewsConfiguration_modify extends ManagerConditionRule {

  /**
   * Returns the handler's result directly, so failure reporting is left entirely to the views
   * configuration context.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {
    return managerContext.getViewsConfigurationContext().handleModifyCustomViews(context);
  }
}
