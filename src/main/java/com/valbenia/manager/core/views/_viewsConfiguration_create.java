package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Creates a view with the current configuration.<p/>
 * This class returns a boolean indicating if the creation succeeded or not.
 */
public class _viewsConfiguration_create extends ManagerConditionRule {

  /**
   * Subclasses rely on this returning false when creation fails, and on the created view key being
   * stored in the context afterwards.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {
    ViewsConfigurationContext viewsContext = managerContext.getViewsConfigurationContext();
    return viewsContext.handleCreateView(context);
  }
}
