/*
 * Action rule that sets the default selection spec by getting the workflow context from the
 * manager context and passing it the action context.
 */
package com.valbenia.manager.workflow.fsm.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;

/**
 *<p>
 * The set default selection spec  action rule
 * </p>
 */
public final class _wfi_setDefaultSelectionSpec
        extends ManagerActionRule
{
    @Override
    public void execute(final ActionContext iActionContext, final ManagerContext iManagerContext)
    {
        final WorkflowContext workflowContext = iManagerContext.getWorkflowContext();
        
        // The action context is passed on to the workflow context, and this rule adds no steps of
        // its own around that call.
        workflowContext.setDefaultSelectionSpec(iActionContext);
    }
}
