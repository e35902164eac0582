/*
 * Exports the current data model version through the import/export context after the version guard
 * passes. An OperationException produces a user error message that carries the exception and a
 * kernel log entry, and the rule returns false. Otherwise it returns true.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelVersionImportExportContext;
import com.valbenia.service.OperationException;

public final class _dmv_exportVersion
    extends _dmv_abstractConditionRule
{
  
  @Override
  public boolean execute(ConditionContext context, ManagerContext currentContext)
  {
    if (!checkDataModelVersion(context, currentContext))
      return false;

    final DataModelVersionImportExportContext dataModelImportExportContext = //
        currentContext.getDataModelContext().getDataModelVersionImportExportContext();
    // Read before the export so the error messages can still name the version if the export fails.
    String versionToExport =
        dataModelImportExportContext.getVersionName(context.getCurrentLocale());
    try
    {
      dataModelImportExportContext.handleExportVersion(context);
    }
    catch (OperationException ex)
    {
      UserMessage errorMessage =
          UserMessage.createError(//
              DMAMessages.get_Dma_History_Versions_Service_Export_Execute_Error(versionToExport)
                                        .formatMessage(context.getCurrentLocale()),
              ex);

      context.addErrorMessage(errorMessage);
      // The same message is formatted again in the log locale, so the log text does not depend on
      // the user's language.
      VM.log.kernelError(
          DMAMessages.get_Dma_History_Versions_Service_Export_Execute_Error(versionToExport)
                           .formatMessage(VM.getLocalization().getLocaleForLog()),
          ex);

      return false;
    }
    
    return true;
  }
}
