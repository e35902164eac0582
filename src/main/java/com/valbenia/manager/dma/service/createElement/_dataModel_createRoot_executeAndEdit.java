/*
 * Condition rule that runs root creation through the structure context and reports the outcome as
 * a user message. It returns true only when creation succeeds and no exception is thrown. On an
 * exception it logs the error, adds an error message naming the element and returns false.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

final class _dataModel_createRoot_executeAndEdit extends ManagerConditionRule
{
    @Override
    public boolean execute(ConditionContext context, ManagerContext managerContext)
    {
        DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
        try
        {
            // The second argument is passed as true. A false result is returned at once without a
            // success message, which leaves any feedback to handleCreateRoot.
            boolean success=dataModelStructureContext.handleCreateRoot(context, true);            
            if (!success)
            	return success;
            context.addInfoMessage(DMAMessages.get_Dma_Service_CreateElement_Execute_Success(dataModelStructureContext.getElementNameToCreate()));
            return true;
        }
        catch(Exception ex)
        {
            // The element name is read again inside the handler, so both the log line and the user
            // message name the element that failed.
            context.logError("Unexpected error while creating root '"+dataModelStructureContext.getElementNameToCreate()+"'",ex);
            context.addErrorMessage(DMAErrorMessages.get_Dma_Service_CreateElement_Execute_Error(dataModelStructureContext.getElementNameToCreate()));
        }
        return false;
    }
}
