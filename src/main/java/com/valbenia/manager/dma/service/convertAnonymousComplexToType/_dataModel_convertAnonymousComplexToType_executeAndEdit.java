/*
 * Runs the same conversion as its parent but passes true, asking the structure context to redirect
 * to the newly created type.
 */
package com.valbenia.manager.dma.service.convertAnonymousComplexToType;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;

final class _dataModel_convertAnonymousComplexToType_executeAndEdit extends _dataModel_convertAnonymousComplexToType_execute
{
    @Override
    public boolean execute(ConditionContext context, ManagerContext managerContext)
    {
        return convertAnonymousComplex(context, managerContext, true); 
    }
}
