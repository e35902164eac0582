/*
 * Condition rule that hands the associate-service step to the structure context of the current
 * data model and returns that context's boolean result unchanged as the outcome of the condition.
 */
package com.valbenia.manager.dma.service.associateService;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

public final class _dataModel_associateService_execute extends ManagerConditionRule{

    @Override
    public boolean execute(ConditionContext context, ManagerContext managerContext)
    {
        DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
        return dataModelStructureContext.handleAssociateService(context);
    }

}
