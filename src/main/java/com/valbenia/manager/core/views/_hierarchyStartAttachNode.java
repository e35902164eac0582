/*
 * Enters attach mode by setting the current tree action to ATTACH in the views context;
 * _hierarchyEndAttachNode later does the attach itself, and only while the current actions report
 * attaching.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Start the attaching of a node from a hierarchy tree
 * 
 */
public final class _hierarchyStartAttachNode extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    // Start attach
    ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
    viewsContext.setCurrentAction(AjaxTreeActions.ATTACH);
  }
}
