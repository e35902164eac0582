package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Cancel node move command.
 * 
 */
public final class _hierarchyCancelMove
    extends ManagerActionRule
{
  /**
   * Runs the command.
   * 
   * @param aContext the action context.
   * @param aManagerContext the manager context.
   */
  @Override public void execute(ActionContext aContext, ManagerContext aManagerContext)
  {
    // Only clears the node being moved; the hierarchy itself is not refreshed.
    aManagerContext.getTableManagerContext().getViewsContext()
    .setCurrentHierarchyNode(null);
  }

}
