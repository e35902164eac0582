/*
 * Cancels a comparator action. The compare context is told of the cancel. When it was set up for a
 * merge, the branch locks are released and the initial request parameters get the merge-cancel
 * return code, and finally the context is reset. How locks are released depends on the lock id of
 * the selected branch. Merge locks are released on the branch and its parent. Safe-merge locks
 * also free the branch being merged, switch selection to it and delete the selected branch. Any
 * other lock is released as an import lock.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.dataspace.RtaLockBean;
import com.valbenia.cce.cache.dataspace.RtaStatusBean;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.service.OperationException;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.extensions.LockSpecBridge;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIHttpManagerComponentReturnCode;

public class _comparatorCancel extends ManagerActionRule
{

  @Override
  public void execute(
      ActionContext context,
      ManagerContext managerContext )
  {
    CompareContext compareContext = managerContext.getCompareContext();
    // Merge has been cancelled
    compareContext.handleCancel();

    // Unlock branches in case of merge action
    if (compareContext.isForMerge())
    {
      unlockBranches(context, managerContext);
      // Keep track of cancel merge is executed
      UIHttpManagerComponent managerParameters = managerContext.getInitialRequestParameters();
      UIHttpManagerComponentBridge.setReturnCode(managerParameters, UIHttpManagerComponentReturnCode.MERGE_CANCEL);
    }

    // Now, end comparator action
    // All info/context are reset
    compareContext.resetContext();
  }

  /**
   * Unlock the (source) branch
   */
  protected final void unlockBranches(
      ActionContext context,
      ManagerContext managerContext )
  {
    // Check for branch locks
    DspDataspace currentBranch = managerContext.getSelectedHome();
    // An unlocked selected branch has nothing to release, so no lock id is read.
    if (!currentBranch.isLockedBranch())
      return;

    // Set before any unlock call so the catch block below can tell a merge-related failure, which
    // names the parent, from a plain unlock failure.
    boolean isUnlockForMerge = false;
    // Captured outside the try so the error message can name the parent.
    AdaptationHome parentBranch = currentBranch.getParentBranch();
    try
    {
      RtaStatusBean status = currentBranch.getStatusBean();
      RtaLockBean lock = status.getLock();

      if (RtaLockBean.LOCKED_FOR_MERGE.equals(lock.getLockId()))
      { // Unlock for merge case
        isUnlockForMerge = true;
        if (currentBranch.isLockedBranch())
        { // Unlock source
          LockSpec lockSpec = LockSpecBridge.createLockForMerge(UserMessage.createInfo(""));
          lockSpec.unlock(currentBranch, managerContext.getSession());
        }
        if (currentBranch.getParentBranch().isLockedBranch())
        { // Unlock parent
          LockSpec lockSpecParent = LockSpecBridge.createLockForMergeParent(UserMessage.createInfo(""));
          // The parent's lock spec is bound to the selected branch as its child before the unlock
          // call.
          LockSpecBridge.setChildForMerge(lockSpecParent, currentBranch);
          lockSpecParent.unlock(currentBranch.getParentBranch(), managerContext.getSession());
        }

        // Nothing to do
        return;
      }
      if (RtaLockBean.LOCKED_FOR_SAFE_MERGE.equals(lock.getLockId()))
      { // Unlock for safe merge case
        isUnlockForMerge = true;
        if (currentBranch.isLockedBranch())
        { // Unlock source
          LockSpec lockSpec = LockSpecBridge.createLockForSafeMerge(UserMessage.createInfo(""));
          lockSpec.unlock(currentBranch, managerContext.getSession());
        }
        // Also unlock source branch of merge (and select)
        AdaptationHome sourceBranch = null;
        // The key of the branch to be merged safely is read from the selected branch; a null key
        // leaves sourceBranch null, which takes the same path as a failed lookup.
        HomeKey sourceBranchKey = currentBranch._getBranchToBeMergedSafely();
        Repository repository = currentBranch.getRepository();
        if (sourceBranchKey != null)
          sourceBranch = repository.lookupHome(sourceBranchKey);

        if (sourceBranch == null)
        {// Not found ? It means that the "local" branch has been merged thanks to repository features
          if (currentBranch.getParentBranch().isLockedBranch())
          { // Unlock parent
            LockSpec lockSpecParent = LockSpecBridge.createLockForSafeMergeParent(UserMessage.createInfo(""));
            LockSpecBridge.setChildForMerge(lockSpecParent, currentBranch);
            lockSpecParent.unlock(currentBranch.getParentBranch(), managerContext.getSession());
          }
          return;
        }

        // Then, reopen source and unlock source branch
        if (!sourceBranch.isOpen())
        {
          // A failed reopen adds an error and returns at once, leaving the source and parent locks
          // in place and the selected branch undeleted.
          try
          {
            repository.reopenHome(sourceBranch, context.getSession());
          }
          catch (OperationException e)
          {
            UserMessage errorMessage = AdminMessages.get_Admin_Reopen_Error_DataSpace(sourceBranch.getLabelOrName(context.getCurrentLocale()));
            context.addErrorMessage(errorMessage);
            return;
          }
        }
        if (sourceBranch.isLockedBranch())
        { // Unlock source
          LockSpec lockSpec = LockSpecBridge.createLockForSafeMerge(UserMessage.createInfo(""));
          lockSpec.unlock(sourceBranch, managerContext.getSession());
        }
        if (currentBranch.getParentBranch().isLockedBranch())
        { // Unlock parent
          LockSpec lockSpecParent = LockSpecBridge.createLockForSafeMergeParent(UserMessage.createInfo(""));
          LockSpecBridge.setChildForMerge(lockSpecParent, currentBranch);
          lockSpecParent.unlock(currentBranch.getParentBranch(), managerContext.getSession());
        }

        // select source branch and delete "matching" local branch
        managerContext.selectDataSpace(sourceBranchKey, context);
        // close the current branch
        repository.closeHome(currentBranch, context.getSession());
        // then delete
        repository.deleteHome(currentBranch, context.getSession());
        // now we are on the merged branch
        return;
      }
      // Other lock id: unlock branch
      if (currentBranch.isLockedBranch())
      {
        // Any other lock id is released through an import lock spec.
        LockSpec lockSpec = LockSpecBridge.createLockForImport(UserMessage.createInfo(""));
        lockSpec.unlock(currentBranch, managerContext.getSession());
      }
    }
    catch (OperationException oe)
    {
      // Any OperationException from the calls in the try block lands here, while reopen errors are
      // handled separately above.
      DisplayPolicyImpl displayPolicy = managerContext.getDisplayPolicy();
      if (isUnlockForMerge)
      {
        context.addErrorMessage(UiMessages.get_UIDataSpaceLocked_UnlockForMergeError(
            displayPolicy.getAdaptationHomeLabelOrName(currentBranch), displayPolicy.getAdaptationHomeLabelOrName(parentBranch)));
      }
      else
        context.addErrorMessage(UiMessages.get_UIDataSpaceLocked_UnlockError(displayPolicy.getAdaptationHomeLabelOrName(currentBranch)));
    }
  }
}
