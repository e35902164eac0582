/*
 * Condition rule that duplicates the selected field through the structure context. It adds a
 * success message and returns true when no exception is thrown. Any exception is logged, reported
 * to the user with the element name, and turns into false.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

final class _dataModel_duplicateField_executeAndEdit extends ManagerConditionRule
{
    @Override
    public boolean execute(ConditionContext context, ManagerContext managerContext)
    {
        DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
        try
        {
            // Unlike root creation, the handler returns no status, so only an exception counts as
            // failure.
            dataModelStructureContext.handleDuplicateField(context);            
            context.addInfoMessage(DMAMessages.get_Dma_Service_CreateElement_Execute_Success(dataModelStructureContext.getElementNameToCreate()));
            return true;
        }
        catch(Exception ex)
        {
            // The same error message key as root creation is used; only the log text says
            // "duplicating".
            context.logError("Unexpected error while duplicating field '"+dataModelStructureContext.getElementNameToCreate()+"'",ex);
            context.addErrorMessage(DMAErrorMessages.get_Dma_Service_CreateElement_Execute_Error(dataModelStructureContext.getElementNameToCreate()));
        }
        return false;
    }
}
