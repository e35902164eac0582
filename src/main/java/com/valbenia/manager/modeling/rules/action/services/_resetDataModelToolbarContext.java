/*
 * Resets the data model toolbar context of the current manager context. When the session has a
 * parent session whose user session holds a manager context, it also resets that parent's toolbar
 * context, so both sessions' toolbars return to their reset state.
 */
package com.valbenia.manager.modeling.rules.action.services;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.session.UserSession;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;

public final class _resetDataModelToolbarContext extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    DataModelToolbarContext toolbar = managerContext.getDataModelContext().getDataModelToolbarContext();
    toolbar.reset();

    // If the session has a "parent" session, the toolbar context of the Manager context
    // associated with that parent session is reset as well.
    SessionImpl parentSession = managerContext.getSession().getParentSession();
    // With no parent session only the local toolbar is reset, and the action ends here.
    if (parentSession == null)
    {
      return;
    }
    UserSession userSession = parentSession.getUserSession();
    // The parent's session context is cast to ManagerContext. If it holds an object of another
    // type, the cast throws, although the local reset has already happened.
    ManagerContext parentManagerContext = (ManagerContext) userSession.getSessionContext();
    if (parentManagerContext == null)
    {
      return;
    }
    // Here the parent's data model context is read through getAbstractDataModelContext and its
    // toolbar is cast to DataModelToolbarContext. A null toolbar is skipped quietly.
    DataModelToolbarContext parentToolbarContext = (DataModelToolbarContext) parentManagerContext.getAbstractDataModelContext().getDataModelToolbarContext();
    if (parentToolbarContext == null)
    {
      return;
    }
    parentToolbarContext.reset();
  }
}
