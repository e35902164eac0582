/*
 * Condition rule that asks the workflow context to create and start a process instance, and lets
 * the transition pass only when no errors were recorded on the condition context.
 */
package com.valbenia.manager.workflow.fsm.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;

/**
 * Condition for Internal state transition.
 */
public final class _wfi_processInstance_create extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext aConditionContext, ManagerContext aManagerContext) {
    WorkflowContext wfContext = aManagerContext.getWorkflowContext();

    wfContext.handleCreateAndStartProcessInstance(aConditionContext);
    if (aConditionContext.hasErrors()) {
      return false;
    }
    // The context fields are reset only on success, so a failed creation returns before this and
    // leaves them as they were.
    wfContext.resetContextFields();
    return true;
  }

}
