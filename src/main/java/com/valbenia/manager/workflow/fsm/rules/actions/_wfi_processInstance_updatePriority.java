/*
 * Action rule that applies a new priority to a process instance through the workflow context, then
 * clears both the chosen priority and the chosen instance, but only when the update adds no
 * errors.
 */
package com.valbenia.manager.workflow.fsm.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;

/**
 *<p>
 * The update priority process instance  action rule
 * </p>
 */
public final class _wfi_processInstance_updatePriority
        extends ManagerActionRule
{
    @Override
    public void execute(final ActionContext iActionContext, final ManagerContext iManagerContext)
    {
        final WorkflowContext workflowContext = iManagerContext.getWorkflowContext();
        
        workflowContext.handleUpdateProcessInstancePriority(iActionContext);
        
        // If the update fails, both selections stay in the workflow context, so the chosen
        // instance and priority are still set after the error.
        if (iActionContext.hasErrors())
            return;
        
        // After a successful update, both values are reset to null, so the next priority change
        // starts with no instance and no priority chosen.
        workflowContext.setPriorityForProcessInstance(null);
        workflowContext.setProcessInstanceForNewPriority(null);
    }
}
