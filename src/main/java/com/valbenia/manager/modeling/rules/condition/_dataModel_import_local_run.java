package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;

/**
 * <p>
 * Tests whether a data model XSD import file path has been specified
 * and computes the physical data model XSD import file on the local file system.
 * </p>
 * 
 * @see DataModelImportExportXSDContext
 */
public final class _dataModel_import_local_run extends ManagerConditionRule
{
  /**
   * Imports the uploaded local XSD. On success it completes the current interaction and then adds
   * the success message; on failure it does neither.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    // Retrieve data model import/export context
    DataModelImportExportXSDContext dataModelImportExportContext =
        managerContext.getDataModelContext().getDataModelImportExportContext();

    // Import data model XSD
    boolean executeXSDImport = dataModelImportExportContext.handleLocalImport(context);
    if (executeXSDImport)
    {
      this.completeCurrentInteraction(context, managerContext);
    }

    if (executeXSDImport)
    {
      context.addInfoMessage(DMAMessages.get_Dma_Service_Reverse_Success_Title());
    }
    return executeXSDImport;
  }

  private void completeCurrentInteraction(ConditionContext context, ManagerContext managerContext)
  {
    // Completes with an empty output map; no parameters are passed back.
    InteractionHelper.ParametersMap output = new InteractionHelper.ParametersMap();
    managerContext.completeOrUpdateInteraction(output, context);
  }
}
