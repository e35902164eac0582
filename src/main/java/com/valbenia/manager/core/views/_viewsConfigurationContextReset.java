package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Puts the Views Configuration context back to its initial state.<p/>
 * This class returns nothing
 */
public final class _viewsConfigurationContextReset extends ManagerActionRule {

  /**
   * Called before preparing creation, modification or duplication so no state leaks from a
   * previous configuration.
   */
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    managerContext.getViewsConfigurationContext().resetViewsConfigurationContext();
  }
}
