/*
 * Action rule that asks the compare context to mark whatever is currently selected as decided; it
 * reads no parameters and returns nothing.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _compare_markAsDecided extends ManagerActionRule
{

  @Override
  public void execute(
      ActionContext context,
      ManagerContext managerContext )
  {
    managerContext.getCompareContext().markSelectionAsDecided();
  }


}
