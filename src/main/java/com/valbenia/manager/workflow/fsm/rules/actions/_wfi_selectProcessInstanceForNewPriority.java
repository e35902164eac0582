package com.valbenia.manager.workflow.fsm.rules.actions;

import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;

/**
 *  
 * The action rule select or unselect process instance for set or unset priority action rule
 *
 */
public final class _wfi_selectProcessInstanceForNewPriority
        extends ManagerActionRule
{
    @Override
    public void execute(final ActionContext iActionContext, final ManagerContext iManagerContext)
    {
        // The key parameter is optional, so it may be absent from the request. The rule is meant
        // to both select and unselect.
        final String keyFromRequest = iActionContext.getOptionalRequestParameterValue(WorkflowParameterNames.wfi_processInstance_key);

        final WorkflowContext workflowContext = iManagerContext.getWorkflowContext();

        // When present, the key text is parsed into a primary key and used to build a process instance object
        // for it; when absent, the selection is cleared.
        final WfiProcessInstance processInstance = keyFromRequest == null ? null : workflowContext.getWorkflowRepository().getProcessInstanceHelper()
                .newProcessInstanceForKey(PrimaryKey.parseString(keyFromRequest));

        // Overwrites any earlier selection. _wfi_processInstance_updatePriority reads this
        // selection and clears it after a successful update.
        workflowContext.setProcessInstanceForNewPriority(processInstance);

    }
}
