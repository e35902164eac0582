package com.valbenia.manager.workflow.fsm.rules.actions;

import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;

/**
 *  
 * The action rule select or unselect a work item for allocation action rule
 *
 */
public final class _wfi_selectWorkItemForAllocation
        extends ManagerActionRule
{
    @Override
    public void execute(final ActionContext iActionContext, final ManagerContext iManagerContext)
    {
        // The key parameter is optional, so it may be absent from the request. The rule is meant
        // to both select and unselect a work item.
        final String keyFromRequest = iActionContext.getOptionalRequestParameterValue(WorkflowParameterNames.wfi_workitem_key);

        final WorkflowContext workflowContext = iManagerContext.getWorkflowContext();

        // When present, the key text is parsed into a primary key and used to build a work item object for it.
        final WfiWorkItem workItem = keyFromRequest == null ? null : workflowContext.getWorkflowRepository().getWorkItemHelper()
                .newWorkItemForKey(PrimaryKey.parseString(keyFromRequest));

        // Overwrites any work item previously selected for allocation in the workflow context.
        workflowContext.setWorkItemForAllocation(workItem);

    }
}
