/*
 * Condition rule that makes sure the current work item is started. An item that is already started
 * passes at once. An allocated item is started directly, and any other item is taken by the
 * current user and started. After either handler the transition passes only if no errors were
 * recorded.
 */
package com.valbenia.manager.workflow.fsm.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

/**
 * Condition for Internal state transition.
 */
public final class _wfi_workItem_takeAndStart extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext aConditionContext, ManagerContext aManagerContext) {
    // Retrieve contexts & references
    WorkflowContext wfContext = aManagerContext.getWorkflowContext();
    UserReference user = aManagerContext.getUserReference();

    WfiWorkItem workitem = wfContext.getCurrentWorkItemOrNull();
    // The current work item is dereferenced without a null check, so this rule needs one to be set
    // before it runs.
    WfiWorkItem.State workitemState = workitem.getState();

    // This workItem is already started
    if (workitemState.isStarted()) {
      return true;
    }

    // Else the WorkItem exists but is not started
    if (workitemState.isAllocated()) {
      wfContext.handleStartWorkItem(aConditionContext);
    } else {
      wfContext.handleTakeAndStartWorkItem(user, aConditionContext);
    }
    if (aConditionContext.hasErrors()) {
      return false;
    }
    return true;
  }

}
