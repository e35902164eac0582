/*
 * Runs a merge through the compare context as a condition rule and returns its success as the
 * condition outcome. When an interaction is attached, the boolean result and a done or error state
 * code are written back to it. On success, the initial request parameters also get the merge-done
 * return code.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIHttpManagerComponentReturnCode;

public final class _branchMerge extends ManagerConditionRule
{

  @Override
  public boolean execute(
      ConditionContext context,
      ManagerContext managerContext )
  {
    CompareContext compareContext = managerContext.getCompareContext();
    // Merge (four points merge)
    boolean mergeResult = compareContext.handleMerge(context);

    // Without an interaction there is no caller to report to, so only the return code below is
    // set.
    if (managerContext.getInteraction() != null)
    {
      InteractionHelper.ParametersMap output = new InteractionHelper.ParametersMap();
      output.setVariableString(UIHttpConstants.MERGE_RESULT, Boolean.toString(mergeResult));
      if (mergeResult)
      {
        output.setVariableString(UIHttpConstants.MERGE_STATE, UIHttpManagerComponentReturnCode.MERGE_DONE.format());
      }
      else
      {
        output.setVariableString(UIHttpConstants.MERGE_STATE, UIHttpManagerComponentReturnCode.MERGE_ERROR.format());
      }
      managerContext.completeOrUpdateInteraction(output, context);
    }

    // Set the return code on the initial request parameters
    UIHttpManagerComponent managerParameters = managerContext.getInitialRequestParameters();
    // A failed merge leaves the return code untouched here.
    if (mergeResult)
      UIHttpManagerComponentBridge.setReturnCode(managerParameters, UIHttpManagerComponentReturnCode.MERGE_DONE);

    return mergeResult;
  }
}
