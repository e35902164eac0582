/*
 * Dynamic rule that sends the user to the opened work item state when the selected functional
 * category is the workflow one and the current work item is started and allocated to that same
 * user. Every other case returns null and picks no state path.
 */
package com.valbenia.manager.workflow.fsm.rules.dynamics;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.fsm.WorkflowFsmStates;
import com.valbenia.service.UserReference;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

/**
 * Function to manage dynamic rules for a workitem.
 */
public final class _getStatePathForWorkItem extends ManagerDynamicRule {

  @Override
  public StatePath getStatePath(StatePathFunctionContext aFunctionContext, ManagerContext aManagerContext) {

    // Outside the workflow category, no work item is looked at.
    if (!aManagerContext.getSelectedFunctionalCategory().isWorkflow()) {
      return null;
    }

    WorkflowContext wfContext = aManagerContext.getWorkflowContext();

    WfiWorkItem workitem = wfContext.getCurrentWorkItemOrNull();
    // No process or workItem
    if (workitem == null) {
      return null;
    }
    WfiWorkItem.State workitemState = workitem.getState();
    // Do the user belong to the workitem scope
    UserReference user = aManagerContext.getUserReference();
    // Both tests must hold, so an unstarted item, or a started item allocated to another user,
    // falls through to null.
    if (workitemState.isStarted() && workitem.getAllocatedTo().equals(user)) {
      return WorkflowFsmStates.sp_workflow_workItem_opened;
    }
    return null;
  }

}
