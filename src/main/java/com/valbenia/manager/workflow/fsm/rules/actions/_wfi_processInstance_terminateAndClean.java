/*
 * Action rule that terminates and cleans a process instance by getting the workflow context from
 * the manager context and passing it the action context.
 */
package com.valbenia.manager.workflow.fsm.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;

/**
 *<p>
 * The terminate and clean instance process on process instance  action rule
 * </p>
 */
public final class _wfi_processInstance_terminateAndClean
        extends ManagerActionRule
{
    @Override
    public void execute(final ActionContext iActionContext, final ManagerContext iManagerContext)
    {
        final WorkflowContext workflowContext = iManagerContext.getWorkflowContext();
        
        // This rule uses a handler separate from the plain terminate rule, and all the work and
        // any error reporting happen in it.
        workflowContext.handleTerminateAndCleanProcessInstance(iActionContext);
    }
}
