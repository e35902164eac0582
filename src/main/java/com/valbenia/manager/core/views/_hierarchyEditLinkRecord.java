package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Perform action editing a related record.
 * 
 */
public final class _hierarchyEditLinkRecord
    extends ManagerActionRule
{

  /**
   * Runs the command.
   * 
   * @param aContext the action context.
   * @param aManagerContext the manager context.
   */
  @Override public void execute(ActionContext aContext, ManagerContext aManagerContext)
  {
    ViewsContext viewsContext = aManagerContext.getTableManagerContext().getViewsContext();
    // Only records the pending action; the edit itself happens in a later step.
    viewsContext.setCurrentAction(AjaxTreeActions.EDIT_LINK_RECORD);
  }

}
