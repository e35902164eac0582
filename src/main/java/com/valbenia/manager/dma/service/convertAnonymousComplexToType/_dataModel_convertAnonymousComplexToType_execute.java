/*
 * Condition rule that converts the anonymous complex chosen in the preparation step into a
 * reusable type without redirecting to it, and shares that work with the execute-and-edit subclass
 * through convertAnonymousComplex. It reports success or failure to the user and returns a boolean
 * that selects the next transition.
 */
package com.valbenia.manager.dma.service.convertAnonymousComplexToType;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;

class _dataModel_convertAnonymousComplexToType_execute extends ManagerConditionRule
{
    @Override
    public boolean execute(ConditionContext context, ManagerContext managerContext)
    {
        return convertAnonymousComplex(context, managerContext, false); 
    }
    
    protected final boolean convertAnonymousComplex(
            ConditionContext context, 
            ManagerContext managerContext,
            boolean redirectToCreatedType)
    {
        DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
        // Both names are read before converting so that either message can show them; these reads
        // are outside the try block, so a failure here propagates instead of returning false.
        String anonymousComplexName = dataModelStructureContext.getAnonymousComplexToConvert().getElementName();
        String typeNameToCreate = dataModelStructureContext.getTypeNameToCreate();
        try
        {
            dataModelStructureContext.handleAnonymousComplexConversion(context, redirectToCreatedType);
            context.addInfoMessage(DMAMessages.get_Dma_Service_ConvertAnonymousComplex_Execute_Success(typeNameToCreate, anonymousComplexName));
            return true;
        }
        catch (Exception ex)
        {
            context.logError("Unexpected error while converting anonymous complex '" + anonymousComplexName + "' to reusable type.", ex);
            context.addErrorMessage(DMAErrorMessages.get_Dma_Service_ConvertAnonymousComplex_Execute_Error(typeNameToCreate, anonymousComplexName));
            return false;
        }
    }
}
