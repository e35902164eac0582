/*
 * Cancels a safe merge that is under way. It flags the compare context as a merge and gives the
 * selected branch a safe-merge lock if it has none. It then hands over to the generic comparator
 * cancel, whose unlock step only acts on a locked branch and whose merge-cancel return code only
 * applies when the context is flagged for merge.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.extensions.LockSpecBridge;

public final class _cancelSafeMergeInProgress extends _comparatorCancel
{
  @Override
  public void execute(
      ActionContext aContext,
      ManagerContext managerContext )
  {
    CompareContext compareContext = managerContext.getCompareContext();
    compareContext.setForMerge();

    // Lock branch
    AdaptationHome currentBranch = managerContext.getSelectedHome();
    if (!currentBranch.isLockedBranch())
    {
      try
      {
        LockSpec lockSpecNew = LockSpecBridge.createLockForSafeMerge(UserMessage.createInfo(""));
        lockSpecNew.lock(currentBranch, managerContext.getSession());
      }
      catch (OperationException ex)
      {
        // A lock failure is only logged, and the cancellation still goes ahead.
        aContext.logError(ex.getMessage(), ex);
      }
    }

    // Now, cancel
    super.execute(aContext, managerContext);
  }

}
