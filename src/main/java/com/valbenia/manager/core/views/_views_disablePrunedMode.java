/*
 * Action rule that turns pruned mode off on the current hierarchy of the table's views context.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.view.hierarchy.HierarchyFacade;

public final class _views_disablePrunedMode extends ManagerActionRule
{

  @Override
  public void execute(ActionContext actionContext, ManagerContext managerContext)
  {
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    HierarchyFacade hierarchy = viewsContext.getHierarchy();
    // With no hierarchy applied, the rule adds the no-current-hierarchy error to the action
    // context and returns without changing anything.
    if (hierarchy == null)
    {
      actionContext.addErrorMessage(RulesMessages.get__hierarchyExpandCollapse_Error_NoCurrentHierarchy());
      return;
    }

    hierarchy.setPruned(false);
  }
}
