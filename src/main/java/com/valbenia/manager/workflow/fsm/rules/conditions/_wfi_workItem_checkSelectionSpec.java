/*
 * Condition rule that passes only when the current request carries a selection spec; a null spec
 * makes the transition fail.
 */
package com.valbenia.manager.workflow.fsm.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

public final class _wfi_workItem_checkSelectionSpec extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext aConditionContext, ManagerContext aManagerContext) {
    return aConditionContext.getRequestContext().getSelectionSpec() != null;
  }
}
