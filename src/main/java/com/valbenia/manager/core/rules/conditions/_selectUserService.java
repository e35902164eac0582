/*
 * Delegates service selection to a _selectService action built with false, and succeeds only when
 * the condition context holds no errors afterwards.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions._selectService;

public final class _selectUserService extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {
    _selectService selectService = new _selectService(false);
    selectService.selectService(context, managerContext);
    // The outcome is read from the context's error state, because selectService reports its
    // problems there rather than through a return value.
    return !context.hasErrors();
  }
}
