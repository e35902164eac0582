package com.valbenia.manager.dataSpaces.rules.action;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.dataspace.RtaLockBean;
import com.valbenia.cce.cache.dataspace.RtaStatusBean;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.service.OperationException;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.extensions.LockSpecBridge;

/**
 * <p>
 * The rule used to unlock the current DataSpace.
 * </p>
 */
public final class _unlockDataSpace extends ManagerActionRule {

  /**
   * The service to be executed.
   *
   * @param context
   *          The action context.
   * @param managerContext
   *          The manager context.
   */
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    // Resolves the parent before any unlock so the merge error message can still name it if an
    // unlock throws.
    DspDataspace currentBranch = managerContext.getSelectedHome();
    DspDataspace parentBranch = currentBranch.getParentBranch();
    boolean isUnlockForMerge = false;
    RtaStatusBean status = currentBranch.getStatusBean();
    // Nothing to do for a dataspace that is not locked; no message is added in that case.
    if (!status.isLocked()) {
      return;
    }
    RtaLockBean lock = status.getLock();
    try {
      // The lock id decides which lock spec is used, because unlock must be given a spec of the
      // same kind as the one that took the lock.
      if (RtaLockBean.LOCKED_FOR_SAFE_MERGE.equals(lock.getLockId())) {
        // Set before any unlock call so that a failure in this branch reports the merge-specific
        // error naming both dataspaces.
        isUnlockForMerge = true;

        if (currentBranch.isLockedBranch()) {
          LockSpec lockSpec = LockSpecBridge.createLockForSafeMerge(UserMessage.createInfo(""));
          lockSpec.unlock(currentBranch, managerContext.getSession());
        }
        // A safe merge locks the parent too; the parent spec needs the child set so it releases
        // the lock held on behalf of this branch.
        if (currentBranch.getParentBranch().isLockedBranch()) {
          LockSpec lockSpec = LockSpecBridge.createLockForSafeMergeParent(UserMessage.createInfo(""));
          LockSpecBridge.setChildForMerge(lockSpec, currentBranch);
          lockSpec.unlock(currentBranch.getParentBranch(), managerContext.getSession());
        }
        // We also release the safe merge parent lock through the other branch being merged
        final HomeKey sourceBranchKey = currentBranch._getBranchToBeMergedSafely();
        // Without a recorded source branch only the current branch and its parent are released.
        if (sourceBranchKey == null) {
          return;
        }
        final Repository repository = currentBranch.getRepository();
        final AdaptationHome sourceBranch = repository.lookupHome(sourceBranchKey);
        // The other merged branch may no longer exist; the user gets a warning instead of an error
        // and the remaining lock is left.
        if (sourceBranch == null) {
          context.addWarningMessage(EbxMessages.get_Lock_Unable_Unlocked_RetrieveMergeValidationSource(sourceBranchKey));
          return;
        }
        // The source branch's parent lock is released on that parent, with the source branch set
        // as the child, mirroring how the parent lock was taken from that side.
        if (sourceBranch.getParentBranch().isLockedBranch()) {
          LockSpec lockSpec = LockSpecBridge.createLockForSafeMergeParent(UserMessage.createInfo(""));
          LockSpecBridge.setChildForMerge(lockSpec, sourceBranch);
          lockSpec.unlock(sourceBranch.getParentBranch(), managerContext.getSession());
        }

        return;

      } else if (RtaLockBean.LOCKED_FOR_MERGE.equals(lock.getLockId())) {
        // Plain merge: same two-step release as safe merge, but with no second merged branch to
        // follow.
        isUnlockForMerge = true;

        if (currentBranch.isLockedBranch()) {
          LockSpec lockSpec = LockSpecBridge.createLockForMerge(UserMessage.createInfo(""));
          lockSpec.unlock(currentBranch, managerContext.getSession());
        }
        if (currentBranch.getParentBranch().isLockedBranch()) {
          LockSpec lockSpec = LockSpecBridge.createLockForMergeParent(UserMessage.createInfo(""));
          LockSpecBridge.setChildForMerge(lockSpec, currentBranch);
          lockSpec.unlock(currentBranch.getParentBranch(), managerContext.getSession());
        }

        return;
      } else if (RtaLockBean.LOCKED_FOR_IMPORT_ARCHIVE.equals(lock.getLockId())) {

        // Import/archive locks only the current dataspace, so there is no parent to release and
        // the flow falls through to the end.
        if (currentBranch.isLockedBranch()) {
          // the current DataSpace is locked for import/archive, we unlock it
          LockSpec lockSpec = LockSpecBridge.createLockForImport(UserMessage.createInfo(""));
          lockSpec.unlock(currentBranch, managerContext.getSession());
        }

      } else if (RtaLockBean.LOCKED_FOR_MERGE_PARENT.equals(lock.getLockId())) {
        // we unlock the parent from a merge
        LockSpec lockSpec = LockSpecBridge.createLockForMergeParent(UserMessage.createInfo(""));
        lockSpec.unlock(currentBranch, managerContext.getSession());
        return;
      } else if (RtaLockBean.LOCKED_FOR_SAFE_MERGE_PARENT.equals(lock.getLockId())) {
        // we unlock the parent from a safe merge
        LockSpec lockSpec = LockSpecBridge.createLockForSafeMergeParent(UserMessage.createInfo(""));
        lockSpec.unlock(currentBranch, managerContext.getSession());
        return;
      } else {
        // A lock with an unrecognised id is released only when the incoming event is the explicit
        // unlock action.
        if (DataSpacesEventNames.unlockDataSpace.equals(context.getIncomingEventName())) {
          // case of "unlock DataSpace" action : no lock info : we just unlock, here
          LockSpec lockSpec = new LockSpec();
          // this could fail, and we will inform the user
          lockSpec.unlock(currentBranch, managerContext.getSession());
        }
      }
    } catch (OperationException oe) {
      // Merge-related unlocks report both dataspace labels; all other failures report only the
      // current one.
      if (isUnlockForMerge) {
        context.addErrorMessage(UiMessages.get_UIDataSpaceLocked_UnlockForMergeError(
            currentBranch.getLabelOrName(context.getCurrentLocale()),
            parentBranch.getLabelOrName(context.getCurrentLocale())));
      } else {
        context.addErrorMessage(UiMessages.get_UIDataSpaceLocked_UnlockError(currentBranch.getLabelOrName(context.getCurrentLocale())));
      }
    }

  }

}
