/*
 * Action rule that restores the table's default view. It clears the current hierarchy node in the
 * session selection, asks the views context to restore the default view, then clears the
 * force-initial-query flag.
 */
package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _views_restoreDefault extends ManagerActionRule
{

  @Override
  public void execute(ActionContext actionContext, ManagerContext managerContext)
  {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

    // Perspectives
    ViewsContext perspectivesContext = tableManagerContext.getViewsContext();

    // Reset current hierarchy node
    managerContext.getHesSessionSelection().resetHriNode();

    // Restore default schema perspective
    perspectivesContext.restoreDefaultView(actionContext);
    // This runs after restoreDefaultView, so the flag ends false whatever that call did to it.
    tableManagerContext.setForceInitialQuery(false);
  }
}
