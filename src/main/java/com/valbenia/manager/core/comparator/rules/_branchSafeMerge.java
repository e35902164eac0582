/*
 * Follows the same flow as the plain branch merge rule but calls the safe-merge handler. The
 * compare context performs the merge, and an attached interaction receives the result flag and a
 * done or error state. On success, the merge-done return code is set on the initial request
 * parameters, and the boolean returned is the condition outcome.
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

public final class _branchSafeMerge extends ManagerConditionRule
{

  @Override
  public boolean execute(
      ConditionContext context,
      ManagerContext managerContext )
  {
    CompareContext compareContext = managerContext.getCompareContext();
    // Safe merge
    boolean mergeResult = compareContext.handleSafeMerge(context);
    // The parameters are fetched before the interaction is completed but are written only after
    // it, and only when the merge succeeded.
    UIHttpManagerComponent managerParameters = managerContext.getInitialRequestParameters();
    managerContext.getSession();

    if (managerContext.getInteraction() != null)
    {
      InteractionHelper.ParametersMap output = new InteractionHelper.ParametersMap();
      // MERGE_RESULT carries "true" or "false" from Boolean.toString, while MERGE_STATE carries
      // the formatted return code.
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
    if (mergeResult)
      UIHttpManagerComponentBridge.setReturnCode(managerParameters, UIHttpManagerComponentReturnCode.MERGE_DONE);

    return mergeResult;
  }
}
