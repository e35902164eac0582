/*
 * Deletes the record selected in the manager as a data model element. The record is wrapped
 * through DmpFactory.newElementForRead and handed to the data model structure context, which
 * performs the deletion.
 */
package com.valbenia.manager.dma.service.deleteElement;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

public final class _dataModel_deleteElement_execute extends ManagerConditionRule
{
  
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    
    DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
    
    Adaptation selectedElement = managerContext.getSelectedRecordAdaptation();
    
    // With nothing selected, the rule reports the must-refresh error and returns false before the
    // structure context is touched.
    if(selectedElement == null)
    {
      context.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
      return false;
    }
    
    DmpElement element = DmpFactory.newElementForRead(selectedElement);
    
    // The rule's result is the structure context's own verdict, and this rule adds no message on
    // either outcome.
    return dataModelStructureContext.handleDeleteElement(element, context);
    
  }
  
}
