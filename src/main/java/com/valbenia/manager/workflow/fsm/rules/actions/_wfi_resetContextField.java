/*
 * Action rule that asks the workflow context, taken from the manager context, to reset its context
 * fields, without reading any request parameter.
 */
package com.valbenia.manager.workflow.fsm.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;

/**
 *<p>
 * This action allows to reset context of model. 
 * </p>
 */
public final class _wfi_resetContextField
        extends ManagerActionRule
{
    @Override
    public void execute(ActionContext iActionContext, ManagerContext iManagerContext)
    {
        WorkflowContext manageWorkflowContext = iManagerContext.getWorkflowContext();
        // What this reset clears is decided by the workflow context, and this rule does nothing
        // more.
        manageWorkflowContext.resetContextFields();
    }
}
