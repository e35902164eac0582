/*
 * Decides whether there are data model evolutions to show, computing them on first use and keeping
 * them in the publication context. It returns false when the evolutions have errors, when
 * computing them throws, when none are available, or when they are empty. It returns true only for
 * a non-empty, error-free set of changes.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

public final class _dmv_publishModel_hasEvolutionsToDisplay extends ManagerConditionRule
{

  @Override
  public boolean execute(ConditionContext context, ManagerContext currentContext)
  {
    final DataModelPublicationContext dataModelPublicationContext =
        currentContext.getDataModelContext().getDataModelPublicationContext();

    DmpModel dataModel = dataModelPublicationContext.getDataModel();

    try
    {
      // Computation runs only when nothing is stored yet, so later calls and
      // hasErrorsComputingDifferences reuse the same result.
      if (dataModelPublicationContext.getSchemaEvolutions() == null)
        dataModelPublicationContext.computeDataModelEvolutions();

      DataModelChanges schemaEvolutions = dataModelPublicationContext.getSchemaEvolutions();
      if (schemaEvolutions != null)
      {
        if (schemaEvolutions.hasErrors())
        {
          // Evolution errors are only logged and add no user message, whereas an exception in this
          // block also adds a user message.
          logModelError(context, dataModel, schemaEvolutions);
          return false;
        }
      }
    }
    catch (Exception ex)
    {
      context.addErrorMessage(DMAErrorMessages.get_Dma_Publish_Error_Cause_Unknown(
          dataModel.getLabelOrName(
          context.getCurrentLocale())));
      context.logError("Unexpected error computing data model evolutions for model '"
          + dataModel.getDataModelName().getStringName() + "'", ex);
      return false;
    }

    // Read again because the earlier local is out of scope and the computation may have left the
    // value null.
    DataModelChanges schemaEvolutions = dataModelPublicationContext.getSchemaEvolutions();

    if (schemaEvolutions == null)
      return false;

    if (schemaEvolutions.isEmpty())
    {
      return false;
    }

    return true;
  }

  private void logModelError(ConditionContext context, DmpModel dataModel,
          DataModelChanges schemaEvolutions)
  {
    // Writes a one-line error naming the model, then writes the compiler report of the schema in
    // error to the validation log.
    Schema schemaInError = schemaEvolutions.getSchemaInError();
    SchemaCompiler schemaCompiler = schemaInError.getSchemaCompiler();

    context.logError(
          "Cannot compute data model's evolutions for model '" +
          dataModel.getDataModelName().getStringName() +
          "' since previous publication has compilation errors.");
    VM.log.logValidationResult(schemaCompiler.toString(), schemaCompiler, false);
  }

}
