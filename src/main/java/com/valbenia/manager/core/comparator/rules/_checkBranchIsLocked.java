/*
 * Guards import and merge steps on branch locks. Import takes priority: when the dataspace context
 * is importing, only the selected branch is checked. Otherwise a merge context checks both merge
 * branches and, for a safe merge, their shared parent. When neither applies, the guard adds
 * nothing, and each unlocked branch adds its own error message instead of stopping at the first.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.core.fsm.GuardContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.guard.ManagerValidationGuard;
import com.valbenia.service.comparison.merge.FourPointsMergeSpec;

/**
 * Check for import that the selected branch is locked and for merge that branches to be merged are locked
 * 
 */
public final class _checkBranchIsLocked extends ManagerValidationGuard
{

  @Override
  public void check(
      GuardContext aContext,
      ManagerContext managerContext )
  {
    if (managerContext.getDataSpaceContext().isImporting())
    {
      checkForImport(aContext, managerContext);
      return;
    }
    if (managerContext.getCompareContext().isForMerge())
    {
      checkForMerge(aContext, managerContext);
      return;
    }
  }

  public final void checkForImport(
      GuardContext aContext,
      ManagerContext managerContext )
  {
    // The selected branch must be locked
    AdaptationHome currentBranch = managerContext.getSelectedHome();
    if (!currentBranch.isLockedBranch())
    {
      aContext.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Import_Error_Unlocked(managerContext.getDisplayPolicy().getAdaptationHomeLabelOrName(
          currentBranch)));
      return;
    }
  }

  /**
   * The right parts of the four-point merge spec are the branches checked here, so when both are
   * unlocked, two messages are added.
   */
  public final void checkForMerge(
      GuardContext aContext,
      ManagerContext managerContext )
  {
    CompareContext compareContext = managerContext.getCompareContext();
    FourPointsMergeSpec mergeSpec = compareContext.getMergeSpec();
    AdaptationHome sourceBranch = mergeSpec.getSourceRightPart();
    AdaptationHome targetBranch = mergeSpec.getTargetRightPart();

    // Force lock on branches
    if (!sourceBranch.isLockedBranch())
    {
      aContext.addErrorMessage(UiMessages.get_UIDataSpaceMerge_Error_UnlockedForMerge(managerContext.getDisplayPolicy().getAdaptationHomeLabelOrName(
          sourceBranch)));
    }
    if (!targetBranch.isLockedBranch())
    {
      aContext.addErrorMessage(UiMessages.get_UIDataSpaceMerge_Error_UnlockedForMerge(managerContext.getDisplayPolicy().getAdaptationHomeLabelOrName(
          targetBranch)));
    }

    // Now check for safe merge
    if (!mergeSpec.isSafeMerge())
      return;
    AdaptationHome targetBranchParent = targetBranch.getParentBranch();
    if (targetBranchParent == null)
      return;
    AdaptationHome sourceBranchParent = sourceBranch.getParentBranch();
    if (sourceBranchParent == null)
      return;

    // Parents are compared by key, so branches under different parents need no parent lock.
    // Example: source and target are both children of one unlocked parent, which gives one more
    // error.
    if (targetBranchParent.getKey().equals(sourceBranchParent.getKey()))
    { // Force lock on parent
      if (!targetBranchParent.isLockedBranch())
        aContext.addErrorMessage(UiMessages.get_UIDataSpaceMerge_Error_UnlockedForMerge(managerContext.getDisplayPolicy().getAdaptationHomeLabelOrName(
            targetBranchParent)));
    }
  }
}
