/*
 * Creates or updates the publication for the data model held in the publication context, after the
 * version guard passes. Any exception is reported to the user with the model's label and logged
 * with its technical name, and the rule returns false.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

public final class _dmv_publishModel_execute extends _dmv_abstractConditionRule
{
  @Override
  public boolean execute(ConditionContext context, ManagerContext currentContext)
  {
    if (!checkDataModelVersion(context, currentContext))
      return false;

    final DataModelPublicationContext dataModelPublicationContext = //
        currentContext.getDataModelContext().getDataModelPublicationContext();

    // Fetched before the try block so the catch block can name the model in both messages.
    DmpModel dataModel = dataModelPublicationContext.getDataModel();

    try
    {
      dataModelPublicationContext.handleCreateOrUpdatePublication(context);
    }
    catch (Exception ex)
    {
      context.addErrorMessage(DMAErrorMessages.get_Dma_Publish_Error_Cause_Unknown(
          dataModel.getLabelOrName(context.getCurrentLocale())));
      context.logError(
          "Unexpected error publishing model '" + dataModel.getDataModelName().getStringName()
              + "'",
          ex);
      return false;
    }

    return true;
  }
}
