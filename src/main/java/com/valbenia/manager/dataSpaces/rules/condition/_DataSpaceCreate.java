/*
 * Condition rule for creating a data space: it passes the condition context to the manager's data
 * space context and returns that answer unchanged.
 */
package com.valbenia.manager.dataSpaces.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;

/**
 * <p>
 * The condition rule used to create a data space (branch).
 * </p>
 */

public final class _DataSpaceCreate extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {
    DataSpaceContext branchContext = managerContext.getDataSpaceContext();
    // The rule keeps no state, so the result depends only on handleCreateDataSpace.
    return branchContext.handleCreateDataSpace(context);
  }
}
