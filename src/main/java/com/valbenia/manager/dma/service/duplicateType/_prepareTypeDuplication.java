/*
 * Records the type selected in the manager as the type to duplicate. When nothing is selected, it
 * fails with the must-refresh message. Otherwise it wraps the record with
 * DmpFactory.newTypeForRead and passes it, with both contexts, to prepareTypeDuplication.
 */
package com.valbenia.manager.dma.service.duplicateType;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

public final class _prepareTypeDuplication extends ManagerConditionRule
{
  
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    
    DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
    
    Adaptation selectedType = managerContext.getSelectedRecordAdaptation();
    
    if (selectedType == null)
    {
      context.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
      return false;
    }
    
    DmpType type = DmpFactory.newTypeForRead(selectedType);
    
    // DuplicateTypeUI and the duplication rules later read the type back from this same structure
    // context through getTypeToDuplicate.
    dataModelStructureContext.prepareTypeDuplication(type, context, managerContext);
    
    return true;
  }
  
}
