package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;

/**
 * <p>
 * Tests whether a data model XSD import file path has been specified
 * and computes the physical data model XSD import file stored in the Hyperbase repository.
 * </p>
 * 
 * @see DataModelContext
 * @see DataModelImportExportXSDContext
 */
public final class _dataModel_import_fromRepository_run extends ManagerConditionRule
{
  /**
   * Imports the XSD stored in the repository; the success message is added only when the import
   * reports true.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    // Retrieve data model import/export context
    DataModelImportExportXSDContext dataModelImportExportContext =
        managerContext.getDataModelContext().getDataModelImportExportContext();

    // Import data model XSD
    boolean executeXSDImport = dataModelImportExportContext.handleImportFromRepository(context);
    if (executeXSDImport)
    {
      context.addInfoMessage(DMAMessages.get_Dma_Service_Reverse_Success_Title());
    }
    return executeXSDImport;
  }
}
