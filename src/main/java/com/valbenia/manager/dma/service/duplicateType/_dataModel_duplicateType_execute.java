/*
 * Duplicates the prepared type through the data model structure context. The plain execute rule
 * and its execute-and-edit subclass both call duplicateType and differ only in the redirect flag
 * passed.
 */
package com.valbenia.manager.dma.service.duplicateType;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

class _dataModel_duplicateType_execute extends ManagerConditionRule
{
  
  /** 
   * {@inheritDoc} 
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    // Passes false, so no redirect to the new type is requested; the state machine then sends the
    // user to DMA main.
    return duplicateType(context, managerContext, false);
  }
  
  /**
   * Implements the duplication logic.
   */
  protected final boolean duplicateType(ConditionContext context, ManagerContext managerContext, boolean redirectToCreatedType)
  {
    // Get the data model structure context.
    DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
    
    try
    {
      
      // Duplicate the type, redirecting to the created type if requested.
      dataModelStructureContext.handleDuplicateType(context, redirectToCreatedType);
      // Message.
      context.addInfoMessage(DMAMessages.get_Dma_Service_CreateType_Execute_Success(dataModelStructureContext.getTypeNameToCreate()));
      // The success message names the new type through getTypeNameToCreate, not the source type.
      return true;
      
    }
    catch (Exception ex)
    {
      // Log error.
      String typeName = dataModelStructureContext.getTypeToDuplicate().getTypeName();
      // The error is logged and reported with the source type's name. The rule then returns false,
      // and the state machine takes the position-safe transition.
      context.logError("Unexpected error while duplicating  type '" + typeName + "'", ex);
      // Message.
      context.addErrorMessage(DMAErrorMessages.get_Dma_Service_DuplicateType_Execute_Error(typeName));
      return false;
    }
  }
}
