/*
 * Condition rule that hands the record selected in the manager to the data model structure context
 * as the element to duplicate, then returns true. With no selected record it adds a must-refresh
 * error and returns false, so nothing is read or prepared.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

public final class _prepareElementDuplication extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext aContext, ManagerContext aManagerContext)
  {
    DataModelStructureContext dataModelStructureContext =
      aManagerContext.getDataModelContext().getDataModelStructureContext();

    Adaptation fieldToDuplicate = aManagerContext.getSelectedRecordAdaptation();
    if (fieldToDuplicate == null)
    {
      aContext.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
      return false;
    }

    // The selected record is wrapped read-only as an element; no check is made here that it really
    // is an element rather than a type.
    DmpElement elementToDuplicate = DmpFactory.newElementForRead(fieldToDuplicate);
    dataModelStructureContext.prepareElementDuplication(elementToDuplicate, aContext,
        aManagerContext);

    return true;
  }
}
