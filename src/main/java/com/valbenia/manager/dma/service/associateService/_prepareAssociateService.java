/*
 * Condition rule that prepares the associate-service step for the record currently selected in the
 * manager. It wraps that record as a read element and passes it, with both contexts, to the data
 * model's structure context.
 */
package com.valbenia.manager.dma.service.associateService;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

public final class _prepareAssociateService extends ManagerConditionRule{

    @Override
    public boolean execute(ConditionContext context, ManagerContext managerContext)
    {
        DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
        Adaptation selectedField = managerContext.getSelectedRecordAdaptation();
        // With no selected record the rule stops before any preparation, adds the must-refresh
        // error and returns false.
        if(selectedField == null)
        {
            context.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
            return false;
        }
        DmpElement element = DmpFactory.newElementForRead(selectedField);
        dataModelStructureContext.prepareAssociateService(element, context,managerContext);
        // Returns true whenever a record was selected, since the preparation call returns nothing
        // to check.
        return true;
    }


   
}
