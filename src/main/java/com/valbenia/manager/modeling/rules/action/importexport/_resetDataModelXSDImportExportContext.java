/*
 * Resets the data model's import/export context, reached through the manager context, so the next
 * import or export step works from that reset state. No request parameter is read and no message
 * is added.
 */
package com.valbenia.manager.modeling.rules.action.importexport;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;

public final class _resetDataModelXSDImportExportContext extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    DataModelImportExportXSDContext dataModelImportExportContext = managerContext.getDataModelContext().getDataModelImportExportContext();
    dataModelImportExportContext.reset();
  }
}
