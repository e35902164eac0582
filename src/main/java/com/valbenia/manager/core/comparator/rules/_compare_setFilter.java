/*
 * Sets the comparator filter from the local parameter named by comparator_filterFlag. An absent
 * parameter leaves the filter unchanged, and otherwise only the first character counts, so "abc"
 * sets the filter to 'a'.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _compare_setFilter extends ManagerActionRule
{

  @Override
  public void execute(
      ActionContext context,
      ManagerContext managerContext )
  {
    String filterFlag = context.getLocalParam(comparator_filterFlag);
    if (filterFlag == null)
      return;
    managerContext.getCompareContext().setFilter(filterFlag.charAt(0));
  }
}
