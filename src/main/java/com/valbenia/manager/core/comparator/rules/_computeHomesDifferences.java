package com.valbenia.manager.core.comparator.rules;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.DcsHelper;
import com.onwbp.adaptation.UnavailableContentError;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.cce.cache.dataspace.DspBridge;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceHelper;
import com.valbenia.service.comparison.merge.FourPointsMergeSpec;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionState;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;

/**
 * Rule: Computes the differences for a comparison or a merge action performed on a dataspace.
 */
public final class _computeHomesDifferences extends ManagerConditionRule {
	/**
	 * Dispatches on the compare context's mode: a compare takes precedence over a merge. When
	 * neither mode is set, nothing is computed and the rule still returns true.
	 */
	@Override
	public boolean execute(final ConditionContext context, final ManagerContext managerContext) {

		final CompareContext compareContext = managerContext.getCompareContext();
		if (compareContext.isForCompare()) {
			return this.computeForCompare(context, compareContext, managerContext);
		} else if (compareContext.isForMerge()) {
			return this.computeForMerge(context, compareContext, managerContext);
		}

		return true;
	}

	private boolean computeForCompare(final ConditionContext context,
			final CompareContext compareContext, final ManagerContext managerContext) {

		// Both keys are checked before any lookup, so a missing argument is reported separately
		// from a dataspace that cannot be found.
		final HomeKey source_homeKey = managerContext.getSelectedHome().getKey();
		final HomeKey target_homeKey = compareContext.getCompareDataSpaceTargetKey();
		if ((null == source_homeKey) || (null == target_homeKey)) {
			context
			.addErrorMessage(UiMessages.get_UICompare_DataSpace_Compare_MissingArgument());
			return false;
		}
		final AdaptationHome sourceHome = managerContext.getRepository().lookupHome(source_homeKey);
		final AdaptationHome targetHome = managerContext.getRepository().lookupHome(target_homeKey);

		if (null == sourceHome) {
			context.addErrorMessage(UiMessages.get_UICompare_Computing_Error_SourceNotFound(source_homeKey));
			return false;
		}
		if (null == targetHome) {
			context.addErrorMessage(UiMessages.get_UICompare_Computing_Error_TargetNotFound(target_homeKey));
			return false;
		}

		// Each side is checked for a severe error before comparing, and the source is checked
		// first, so only the source message shows when both sides are in error.
		if (DspBridge.hasSevereError(sourceHome)) {
			context.addErrorMessage(UiMessages.get_UICompare_Computing_Error_SourceFatalError(source_homeKey));
			return false;
		}
		if (DspBridge.hasSevereError(targetHome)) {
			context.addErrorMessage(UiMessages.get_UICompare_Computing_Error_TargetFatalError(target_homeKey));
			return false;
		}
		// The target is passed first and the source second. Swapping them would invert the
		// direction in which the differences are reported.
		final DifferenceBetweenHomes differences = DifferenceHelper.compareHomes(
				targetHome,
				sourceHome,
				compareContext.isResolvedMode());

		// Stores the differences
		compareContext.setDifferences(differences);
		return true;
	}

	/**
	 * Compute the difference for a merge action performed on a dataspace.
	 */
	private boolean computeForMerge(final ConditionContext context,
			final CompareContext compareContext, final ManagerContext managerContext) {

		/* reset context: must re-merge next time */
		compareContext.resetContext(); // Reset the compare context
		// The selected dataspace is reset and checked before its parent is read. Its parent branch
		// is then dereferenced without a null check, so a selected dataspace must always have a
		// parent.
		final DspDataspace aHome = managerContext.getSelectedHome();
		if (aHome == null) {
			context.addErrorMessage(CommonMessages.get_DataSpace_Unknown(null));
			return false;
		}
		final DspDataspace parentHome = aHome.getParentBranch();

		// A parent that requires validation of child merges normally goes through a separate merge
		// branch. A direct merge is used instead only when the parent is locked and already holds
		// every change.
		if (parentHome.isChildMergePolicyEnsureValidation()) {

			// Special case of merge (SAFE) can required an creation of new branch.
			// => sometime it's not necessary and a simple merge to parent can be performed
			if (aHome.isForSafeMergeTo(parentHome)) {
				if (parentHome.isLockedBranch()) {
					try {
						// *** VERIFY if target branch like already all modification of source branch ****
						final DifferenceBetweenHomes parentDifferences = DifferenceHelper
								.compareHomes(
										aHome.getParent(),
										parentHome,
										false);
						// Only an empty difference allows the shortcut. Any exception thrown by
						// the comparison is swallowed, and the code falls back to the safe-merge
						// path.
						if (parentDifferences.isEmpty()) {
							// target branch like already all information, so perform a merge to parent
							return this.computeForMergeToParent(context, compareContext, managerContext);
						}
					} catch (final Exception e) {
						// silenced exception
					}
				}
			}

			return this.computeForSafeMergeViaMergeBranch(context, compareContext, managerContext);
		}

		return this.computeForMergeToParent(context, compareContext, managerContext);
	}

	/**
	 * Compute the differences for a simple merge to parent.<br>
	 * A new merge decision is built.
	 */
	private boolean computeForMergeToParent(final ConditionContext context,
			final CompareContext compareContext, final ManagerContext managerContext) {
		// The order of checks is: read the changes, reject an empty merge, check for earlier
		// errors, then lock. The lock is therefore never taken for a merge that will be refused.
		final FourPointsMergeSpec mergeToParentBranchSpec = managerContext
				.getCompareContext().getMergeToParentBranchSpec();
		final DifferenceBetweenHomes differences;
		final DifferenceBetweenHomes differencesForDetectingConflicts;
		try {
			differences = mergeToParentBranchSpec.getSourceChanges();
			differencesForDetectingConflicts = mergeToParentBranchSpec.getTargetChanges();
		} catch (final UnavailableContentError e) {
			context.logError(e.getMessage(), e);
			context.addErrorMessage(RulesMessages.get__computeHomesDifferences_Error_UnavailableContent());
			return false;
		}
		// Returning false here leaves the context reset, so no stale merge state from a previous
		// run survives.
		if (differences.isEmpty()) {
			// No modifications : do not merge
			context.addWarningMessage(UiMessages.get_UICompare_NoDiff_Merge());
			return false;
		}
		if (context.hasErrors()) {
			return false;
		}
		// Locking may add errors to the context, so errors are checked again before any state is
		// stored.
		compareContext.lockForMerge(context);
		if (context.hasErrors()) {
			return false;
		}
		// Stores the specification and the differences
		compareContext.setMergeSpec(mergeToParentBranchSpec);
		compareContext.setDifferences(differences);
		// Turn the differences into a merge decision
		final MergeDecisions mergeDecision = DcsHelper.buildMergeDecision(
				differences,
				MergeDecisionState.APPLY);
		// Stores the merge decision
		compareContext.setMergeDecision(mergeDecision);
		// Stores the target changes used to detect conflicts
		compareContext.setDifferencesForDetectingConflict(differencesForDetectingConflicts);
		// The merge flag is set last. The context is only marked as a merge once the spec,
		// differences, decision and conflict data are all stored.
		compareContext.setForMerge();
		return true;
	}

	/**
	 * Compute the differences for a SAFE merge via a merge branch.<br>
	 * A new merge decision is built.
	 */
	private boolean computeForSafeMergeViaMergeBranch(final ConditionContext context,
			final CompareContext compareContext, final ManagerContext managerContext) {
		// Same sequence as the merge to parent, except that the parent is first checked for a
		// severe error. A safe-merge dataspace cannot be created from a parent in that state.
		final AdaptationHome aHome = managerContext.getSelectedHome();

		final AdaptationHome parentHome = aHome.getParentBranch();
		if (DspBridge.hasSevereError(parentHome)) {
			context.addErrorMessage(RulesMessages.get__computeHomesDifferences_Error_CannotCreateSafeMergeDataSpace(parentHome.getKey()));
			return false;
		}
		final FourPointsMergeSpec mergeToNewBranchSpec = managerContext.getCompareContext().getSafeMergeToBranchSpec();
		final DifferenceBetweenHomes differences;
		final DifferenceBetweenHomes differencesForDetectingConflicts;
		try {
			differences = mergeToNewBranchSpec.getSourceChanges();
			differencesForDetectingConflicts = mergeToNewBranchSpec.getTargetChanges();
		} catch (final UnavailableContentError e) {
			context.logError(e.getMessage(), e);
			context.addErrorMessage(RulesMessages.get__computeHomesDifferences_Error_UnavailableContent());
			return false;
		}
		if (differences.isEmpty()) {
			// No modifications : do not merge
			context.addWarningMessage(UiMessages.get_UICompare_NoDiff_Merge());
			return false;
		}
		if (context.hasErrors()) {
			return false;
		}
		// The safe-merge lock is used here instead of the plain merge lock. Errors it adds stop
		// the merge before any state is stored.
		compareContext.lockForSafeMerge(context);
		if (context.hasErrors()) {
			return false;
		}
		// Stores the specification and the differences
		compareContext.setMergeSpec(mergeToNewBranchSpec);
		compareContext.setDifferences(differences);
		// Turn the differences into a merge decision
		final MergeDecisions mergeDecision = DcsHelper
				.buildMergeDecision(differences, MergeDecisionState.APPLY);
		// Stores the merge decision
		compareContext.setMergeDecision(mergeDecision);
		// Stores the target changes used to detect conflicts
		compareContext.setDifferencesForDetectingConflict(differencesForDetectingConflicts);
		compareContext.setForMerge();
		return true;
	}
}
