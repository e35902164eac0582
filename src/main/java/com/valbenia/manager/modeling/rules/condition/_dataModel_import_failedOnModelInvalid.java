package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;

/**
 * <p>
 * Tests whether the data model import has failed because the model to import is invalid (not consistent).
 * </p>
 * 
 * @see DataModelImportExportXSDContext
 */
public final class _dataModel_import_failedOnModelInvalid extends ManagerConditionRule
{
  /**
   * True only when a model to import was stored and its compilation has errors other than those
   * caused by inter-instance links. Errors from those links alone do not count as an invalid
   * model.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    // Retrieve data model import/export context
    DataModelImportExportXSDContext dataModelImportExportContext =
        managerContext.getDataModelContext().getDataModelImportExportContext();

    // Retrieve data model to import
    SchemaName schemaToImport = dataModelImportExportContext.getSchemaToImport();
    // No model stored means no import was prepared, so the failure cannot be due to an invalid
    // model.
    if (schemaToImport == null)
    {
      return false;
    }

    Schema schema = schemaToImport.resolveForMinimalUse(managerContext.getRepository());
    SchemaCompiler schemaCompiler = schema.getSchemaCompiler();
    return schemaCompiler.hasErrors() && !schemaCompiler.hasErrorsOnlyBecauseOfInterInstanceLinks();
  }
}
