/*
 * Action rule that deallocates a work item by getting the workflow context from the manager
 * context and passing it the action context.
 */
package com.valbenia.manager.workflow.fsm.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;

/**
 *<p>
 * The deallocation on work item  action rule
 * </p>
 */
public final class _wfi_workitem_deallocate
        extends ManagerActionRule
{
    @Override
    public void execute(final ActionContext iActionContext, final ManagerContext iManagerContext)
    {
        final WorkflowContext workflowContext = iManagerContext.getWorkflowContext();
        
        // All the work and any error reporting happen in this call, and the rule adds no checks of
        // its own.
        workflowContext.handleDeallocateWorkItem(iActionContext);
    }
}
