/*
 * Discards the archive import and export specifications kept in the data space context of this
 * session.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _resetArchiveContext extends ManagerActionRule
{


  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    managerContext.getDataSpaceContext().resetImportExportSpecs();

  }


}
