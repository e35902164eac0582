/*
 * Reads the module name from the request and asks the data model's import/export context, reached
 * through the manager context, to fill its schema list for that module.
 */
package com.valbenia.manager.modeling.rules.action.importexport;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

public final class _dataModel_import_FromModule_changeSchemasList extends ManagerActionRule {

  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    // The parameter is optional, so sourceModule can be null; it is passed on without any check
    // here.
    String sourceModule = context.getOptionalRequestParameterValue(ModelingParameterNames.DATAMODEL_IMPORT_FROM_MODULE_MODULENAME.getName());
    DataModelImportExportXSDContext dataModelImportExportContext = managerContext.getDataModelContext().getDataModelImportExportContext();
    dataModelImportExportContext.populateSchemaListForModule(sourceModule);
  }
}
