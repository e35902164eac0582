/*
 * The same creation rule with the redirect flag set to true, so the structure context is asked to
 * redirect to the created schema node.
 */
package com.valbenia.manager.dma.service.createComplexType;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;

final class _dataModel_createComplexType_executeAndEdit extends _dataModel_createComplexType_execute {

  @Override
  public boolean execute(ConditionContext conditionContext, ManagerContext managerContext) {
    return createComplexType(conditionContext, managerContext, true);
  }
}
