/*
 * Condition rule that creates the complex type through the data model structure context and
 * reports the outcome as a user message. Its boolean result selects between the refresh branch and
 * the position-safe branch of the FSM transition.
 */
package com.valbenia.manager.dma.service.createComplexType;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

class _dataModel_createComplexType_execute extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext conditionContext, ManagerContext managerContext) {
    // Passes false, so the structure context is not asked to redirect to the created schema node.
    return createComplexType(conditionContext, managerContext, false);
  }

  /**
   * Execute create complex type
   *
   * @param conditionContext
   *          conditionContext
   * @param managerContext
   *          managerContext
   * @param redirectToCreatedSchemaNode
   *          redirectToCreatedSchemaNode
   * @return True if ok, false otherwise
   */
  protected final boolean createComplexType(ConditionContext conditionContext, ManagerContext managerContext,
      boolean redirectToCreatedSchemaNode) {
    DataModelStructureContext context = managerContext.getDataModelContext().getDataModelStructureContext();

    // Any exception from the creation or the success message is caught rather than propagated. It
    // is logged with the type name, shown to the user as an error message, and turned into false.
    try {
      // Create type
      context.handleCreateComplexType(conditionContext, redirectToCreatedSchemaNode);
      // Message
      // Success
      conditionContext.addInfoMessage(DMAMessages.get_Dma_Service_CreateType_Execute_Success(context.getTypeNameToCreate()));

      return true;
    } catch (Exception e) {
      conditionContext.logError("Unexpected error while creating complex type '" + context.getTypeNameToCreate() + "'", e);
      conditionContext.addErrorMessage(DMAErrorMessages.get_Dma_Service_CreateComplexType_Execute_Error(context.getTypeNameToCreate()));
      return false;
    }
  }
}
