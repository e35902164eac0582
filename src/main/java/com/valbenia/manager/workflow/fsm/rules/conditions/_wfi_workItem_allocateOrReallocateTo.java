/*
 * Condition rule that allocates or reallocates a work item through the workflow context, passing
 * the transition only if no errors were recorded and then clearing the allocation selection.
 */
package com.valbenia.manager.workflow.fsm.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;

/**
 * Condition for Internal state transition.
 */
public final class _wfi_workItem_allocateOrReallocateTo extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext aConditionContext, ManagerContext aManagerContext) {
    // Retrieve contexts & references
    WorkflowContext wfContext = aManagerContext.getWorkflowContext();

    wfContext.handleAllocateOrReallocateWorkItem(aConditionContext, true);
    if (aConditionContext.hasErrors()) {
      return false;
    }
    // Both allocation fields are cleared only after success, so on error the work item and the
    // user chosen for allocation stay set.
    wfContext.setWorkItemForAllocation(null);
    wfContext.setUserForWorkItemAllocation(null);
    return true;
  }
}
