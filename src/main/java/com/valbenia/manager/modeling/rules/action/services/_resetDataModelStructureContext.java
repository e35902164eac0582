/*
 * Resets the data model's structure context held in the manager context. The action reads no
 * request parameter and adds no message; all of its effect comes from the reset call on that
 * shared context object.
 */
package com.valbenia.manager.modeling.rules.action.services;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

public final class _resetDataModelStructureContext extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
    dataModelStructureContext.reset();
  }
}
