/*
 * Runs the table export held by the table manager context and, when it reports completion,
 * finishes the current interaction before returning the same result.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;

public final class _parameters_tableExport_run extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    TableManagerContext tableContext = mContext.getTableManagerContext();
    boolean done = tableContext.executeTableExport(aContext);
    // The interaction is completed only on success, so a failed export leaves it open and the
    // condition returns false.
    if (done)
      completeCurrentInteraction(aContext, mContext);
    return done;
  }

  @SuppressWarnings("rawtypes")
  private void completeCurrentInteraction(ConditionContext aContext, ManagerContext mContext)
  {
    // An empty parameters map is passed, so the interaction completes without output values.
    InteractionHelper.ParametersMap output = new InteractionHelper.ParametersMap();
    mContext.completeOrUpdateInteraction(output, aContext);
  }
}
