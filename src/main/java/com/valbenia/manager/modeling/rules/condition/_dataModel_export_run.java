package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;

/**
 * <p>
 * Tests whether a data model XSD export file path has been specified
 * and computes the physical data model XSD export file on the local file system.
 * </p>
 * 
 * @see DataModelImportExportXSDContext
 */
public final class _dataModel_export_run extends ManagerConditionRule
{
  /**
   * Runs the local XSD export and reports whether it succeeded. An exception never propagates: it
   * is logged, shown to the user as an export failure naming the target archive location, and
   * treated as false.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    // Retrieve data model import/export context
    DataModelImportExportXSDContext dataModelImportExportContext =
        managerContext.getDataModelContext().getDataModelImportExportContext();

    // Export data model XSD
    boolean exportResult;
    try
    {
      exportResult = dataModelImportExportContext.handleLocalExport(context);
    }
    catch (Exception ex)
    {
      // The exception is logged with its stack trace, while the user only sees the localized
      // message naming the target location.
      VM.log.kernelError("Unexpected error exporting data model.", ex);
      context.addErrorMessage(
          DMAMessages.get_DataModel_Export_Failed(dataModelImportExportContext.getTargetArchiveLocation()));
      return false;
    }

    // The interaction is completed only on success, so a failed export leaves it open for another
    // attempt.
    if (exportResult)
    {
      this.completeCurrentInteraction(context, managerContext);
    }
    return exportResult;
  }

  private void completeCurrentInteraction(ConditionContext context, ManagerContext managerContext)
  {
    // Completes with an empty output map; this rule returns no parameters to the caller of the
    // interaction.
    InteractionHelper.ParametersMap output = new InteractionHelper.ParametersMap();
    managerContext.completeOrUpdateInteraction(output, context);
  }
}
