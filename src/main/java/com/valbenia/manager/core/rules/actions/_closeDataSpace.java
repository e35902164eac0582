/*
 * Closes the data space currently open in the session by handing the whole job, along with the
 * action context, to the data space context.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;

public final class _closeDataSpace extends ManagerActionRule
{

  

  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    DataSpaceContext branchContext=managerContext.getDataSpaceContext();
    branchContext.handleCloseCurrentDataSpace(context);

  }



}
