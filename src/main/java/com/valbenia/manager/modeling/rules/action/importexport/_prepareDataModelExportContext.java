/*
 * Asks the data model's import/export context, reached through the manager context, to prepare an
 * export. No request parameter is read, and any message or state change comes from prepareExport
 * rather than from this action.
 */
package com.valbenia.manager.modeling.rules.action.importexport;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;

public final class _prepareDataModelExportContext extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    DataModelImportExportXSDContext dataModelImportExportContext = managerContext.getDataModelContext().getDataModelImportExportContext();
    dataModelImportExportContext.prepareExport();
  }
}
