/*
 * Imports a data model version through the import/export context once the version guard passes. If
 * the import throws an OperationException, the rule reports an error and returns false.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelVersionImportExportContext;
import com.valbenia.service.OperationException;

public final class _dmv_importVersion extends _dmv_abstractConditionRule
{

  @Override
  public boolean execute(ConditionContext context, ManagerContext currentContext)
  {
    if (!checkDataModelVersion(context, currentContext))
      return false;

    final DataModelVersionImportExportContext dataModelImportExportContext = //
        currentContext.getDataModelContext().getDataModelVersionImportExportContext();

    // Captured before the import so the error messages still have the target version's name.
    String targetVersionName =
        dataModelImportExportContext.getVersionName(context.getCurrentLocale());
    try
    {
      dataModelImportExportContext.handleImportVersion(context);
    }
    catch (OperationException ex)
    {
      // The user message is passed unformatted, while the log entry below is formatted in the log
      // locale. The exception itself goes only to the log.
      context.addErrorMessage(
          DMAMessages.get_Dma_History_Versions_Service_Import_Execute_Error(targetVersionName));
      VM.log.kernelError(
          DMAMessages.get_Dma_History_Versions_Service_Import_Execute_Error(targetVersionName)
                           .formatMessage(VM.getLocalization().getLocaleForLog()),
          ex);

      return false;
    }

    return true;
  }
}
