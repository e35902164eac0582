/*
 * Base action rule for work-list filters that show or hide work items in a given state. The shared
 * execute reads the state parameter from the request. When StringUtils.isEmpty reports the
 * parameter empty, it adds a user error message, logs a kernel error and stops. Otherwise it
 * parses the text into a work-item state and calls the abstract execute, which a subclass
 * implements.
 */
package com.valbenia.manager.workflow.fsm.rules.actions;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.WorkflowRulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;

/**
 *  
 * The action rule to show or hide work item state action rule
 *
 */
public abstract class _wfi_workItem_filter
        extends ManagerActionRule
{
    @Override
    public void execute(final ActionContext iActionContext, final ManagerContext iManagerContext)
    {
        final WorkflowContext workflowContext = iManagerContext.getWorkflowContext();

        final String formatedState = iActionContext
                .getOptionalRequestParameterValue(WorkflowParameterNames.wfi_workItem_filter_state.getName());

        if (StringUtils.isEmpty(formatedState))
        {
            iActionContext.addErrorMessage(WorkflowRulesMessages.get_WorkList_Filter_MissingStateParameter());
            VM.log.kernelError("State to hide/show is missing in request");
            // Returning here means the subclass execute never runs without a state parameter.
            return;
        }

        // This parse runs only on text that has passed the emptiness check above; how unknown text
        // is handled is up to WfiWorkItem.State.parse.
        final WfiWorkItem.State state = WfiWorkItem.State.parse(formatedState);
        
        execute(state, iActionContext, workflowContext);
       
    }
    
    /**
     * Subclasses apply the show or hide step to the workflow context, using a state already parsed
     * from a non-empty request parameter.
     */
    protected abstract void execute(final WfiWorkItem.State iWorkItemState, final ActionContext iActionContext, final WorkflowContext iManageWorkflowContext);
}
