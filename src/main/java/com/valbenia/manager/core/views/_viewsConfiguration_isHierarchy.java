package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

/**
 * Returns true if the configuration context's "dimension" is set, meaning that it currently holds a hierarchy<p/>
 * otherwise<p/>
 * in tabular view mode<p/>
 * false is returned
 */
public final class _viewsConfiguration_isHierarchy extends ManagerConditionRule {

  /**
   * A set dimension means the context holds a hierarchy; without it the context is in tabular view
   * mode.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {
    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    return viewsConfigurationContext.hasDimension();
  }

}
