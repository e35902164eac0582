/*
 * Asks the data model's import/export context, reached through the manager context, to prepare an
 * import from a module. The action reads no request parameter and adds no message of its own.
 */
package com.valbenia.manager.modeling.rules.action.importexport;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;

public final class _dataModel_import_FromModule_prepare extends ManagerActionRule
{
  @Override
  public void execute(ActionContext context, ManagerContext managerContext)
  {
    DataModelImportExportXSDContext dataModelImportExportContext = managerContext.getDataModelContext().getDataModelImportExportContext();
    dataModelImportExportContext.prepareImportFromModule();
  }
}
