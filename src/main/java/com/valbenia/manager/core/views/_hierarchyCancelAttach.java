package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Cancel attach node command.
 */
public final class _hierarchyCancelAttach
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
    // Only clears the node waiting to be attached; the hierarchy itself is not refreshed.
    aManagerContext.getTableManagerContext().getViewsContext()
        .setCurrentHierarchyNode(null);
  }

}
