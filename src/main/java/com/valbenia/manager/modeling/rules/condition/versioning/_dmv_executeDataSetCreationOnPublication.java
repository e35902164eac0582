/*
 * Creates a data set after a data model publication, once the shared version guard has passed. The
 * publication context's handler decides the result. Any exception is reported to the user, logged,
 * and turned into false.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

public final class _dmv_executeDataSetCreationOnPublication
    extends _dmv_abstractConditionRule
{

  @Override
  public boolean execute(ConditionContext context, ManagerContext currentContext)
  {
    if (!checkDataModelVersion(context, currentContext))
      return false;

    DataModelPublicationContext dataModelPublicationContext = //
        currentContext.getDataModelContext().getDataModelPublicationContext();

    try
    {
      // The handler's boolean is returned unchanged, so a false from it adds no message here.
      return dataModelPublicationContext.handleCreateDataSet(context);
    }
    catch (Exception ex)
    {
      context.addErrorMessage(DMAMessages.get_Dma_Service_Publish_DataSetCreation_Error());
      context.logError("Error creating dataset after data model publication.", ex);
    }

    return false;
  }
}
