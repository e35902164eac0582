/*
 * Action rule that restarts a token of a process instance by getting the workflow context from the
 * manager context and passing it the action context.
 */
package com.valbenia.manager.workflow.fsm.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;

/**
 *<p>
 * The restart token on process instance  action rule
 * </p>
 */
public final class _wfi_processInstance_restartToken
        extends ManagerActionRule
{
    @Override
    public void execute(final ActionContext iActionContext, final ManagerContext iManagerContext)
    {
        final WorkflowContext workflowContext = iManagerContext.getWorkflowContext();
        
        // All the work happens in this call, and the rule adds no checks or follow-up steps of its
        // own.
        workflowContext.handleRestartTokenProcessInstance(iActionContext);
    }
}
