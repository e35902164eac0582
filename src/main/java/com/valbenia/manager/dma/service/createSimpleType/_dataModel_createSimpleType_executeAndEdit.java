/*
 * Condition rule for the create-and-edit button: it runs the parent's creation logic with redirect
 * set, and returns true only when creation succeeds.
 */
package com.valbenia.manager.dma.service.createSimpleType;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;

final class _dataModel_createSimpleType_executeAndEdit extends _dataModel_createSimpleType_execute
{
    /*
     * (non-Javadoc)
     * 
     * @see _dataModel_createSimpleType_execute#execute(com.onwbp.core.fsm.ConditionContext,
     * com.valbenia.manager.core.context.ManagerContext)
     */
    @Override
    public boolean execute(ConditionContext context, ManagerContext managerContext)
    {
        return createSimpleType(context, managerContext, true /* redirect */);
    }
}
