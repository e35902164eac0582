/*
 * Base condition rule for the accept and reject decisions. It requires an interaction in the
 * manager context, then asks the workflow context to terminate the current work item. Each
 * subclass supplies the outcome through isAccepted.
 */
package com.valbenia.manager.core.mdmcomponent;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.workflow.context.WorkflowContext;

/**
 * Terminates the current work item, as accepted or rejected depending on {@link #isAccepted()}.
 */
public abstract class _mdmComponent_terminate
  extends ManagerConditionRule
{

  @Override
  public boolean execute(final ConditionContext context, final ManagerContext managerContext)
  {
    final WorkflowContext workflowContext = managerContext.getWorkflowContext();

    final SessionInteraction sessionInteraction = managerContext.getInteraction();
    if (sessionInteraction == null)
    {
      // The interaction is checked before termination, so a missing interaction fails without
      // touching the work item.
      context.logError("Unable to save the decision : the interaction has not been found.");
      context.addErrorMessage(RulesMessages.get__mdmComponent_Interaction_NotFound());
      return false;
    }
    // The rule's result is exactly the termination result, with true for accepted and false for
    // rejected.
    final boolean successTermination = workflowContext.handleTerminateWorkItem(context,
                                                                               isAccepted());
    if (!successTermination)
    {
      return false;
    }
    return true;
  }

  /**
   * True terminates the work item as accepted, false as rejected.
   */
  protected abstract boolean isAccepted();
}
