package com.valbenia.manager.dma.service.duplicateType;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * Same duplication as its parent, but it asks to redirect to the new type.
 */
final class _dataModel_duplicateType_executeAndEdit extends _dataModel_duplicateType_execute
{
  /**
   * Overrides the duplicate business rule in order to redirect to the created type.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    return duplicateType(context, managerContext, true);
  }
}
