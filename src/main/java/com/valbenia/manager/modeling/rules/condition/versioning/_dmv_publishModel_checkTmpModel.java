/*
 * Prepares a publication by generating a temporary model and reporting whether it compiles well
 * enough to continue. After the version guard passes, it picks a target schema name and generates
 * and fully compiles the temporary model. It then stores the schema in the publication context and
 * reads the compiler status.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.SchemaVirtualName;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.exceptions.ModelGenerationException;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

public final class _dmv_publishModel_checkTmpModel
    extends _dmv_abstractConditionRule
{
  @Override
  public boolean execute(ConditionContext context, ManagerContext currentContext)
  {
    if (!checkDataModelVersion(context, currentContext))
      return false;

    final Adaptation current = currentContext.getCurrentInstance();
    final DataModelPublicationContext dataModelPublicationContext = //
        currentContext.getDataModelContext().getDataModelPublicationContext();

    final SchemaName targetSchemaName;
    DmpModel currentModel = DmpFactory.newModelForRead(current);
    // A schema in a module to publish keeps its target XSD name. Otherwise the publication name to
    // update is used, or the model's own name when that is empty. For example, a model named Sales
    // with no publication to update targets the publication name Sales.
    if (currentModel.isSchemaInModuleToPublish())
    {
      targetSchemaName = currentModel.getTargetXsdSchemaName();
    }
    else
    {
      String publicationNameToUpdate = dataModelPublicationContext.getPublicationNameToUpdate();
      if (StringUtils.isEmpty(publicationNameToUpdate))
      {
        targetSchemaName =
            SchemaName.forPublicationName(currentModel.getDataModelName().getStringName());
      }
      else
        targetSchemaName = SchemaName.forPublicationName(publicationNameToUpdate);
    }

    SchemaVirtualName tmpModel;
    try
    {
      // A generation failure is reported and logged, and the rule returns false before anything is
      // stored.
      tmpModel = currentModel.generateTmpModel(false, false, targetSchemaName,
          currentContext.getSession());
    }
    catch (final ModelGenerationException ex)
    {
      context.addErrorMessage(DMAMessages.get_Dma_Service_Publish_Prepare_Error());
      context.logError("Error preparing data model publication.", ex);
      return false;
    }
    // Resolve the schema
    final Schema schema = tmpModel.resolveByEnsuringFullVirtualCompilation(currentContext.getRepository());
    // The schema is stored before the status check, so the context keeps it even when the rule
    // returns false.
    dataModelPublicationContext.setTmpModel(schema);
    // Retrieve and return the compilation status of the new temporary model.
    SchemaCompiler schemaCompiler = schema.getSchemaCompiler();
    boolean hasErrorsOnlyBecauseOfInterInstanceLinks =
        schemaCompiler.hasErrorsOnlyBecauseOfInterInstanceLinks();
    // Errors caused only by inter-instance links still yield true, while any other compile error
    // yields false.
    if (hasErrorsOnlyBecauseOfInterInstanceLinks)
      return true;
    else
      return !schemaCompiler.hasErrors();
  }
}
