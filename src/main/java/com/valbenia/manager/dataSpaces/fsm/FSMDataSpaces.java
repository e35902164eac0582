/*
 * Builds the data spaces part of the manager's state machine through a build facade. The facade is
 * positioned on a parent vertex, states are added under it, and then it is positioned on
 * individual states to attach the transitions triggered there. Each transition is a nested chain.
 * Conditional transitions pair a rule with two follow-ups, action transitions run a rule before
 * their follow-up, dynamic transitions hand a rule a follow-up, and constant transitions name a
 * fixed target state. The state keys, event names and parameter names come from the three
 * implemented interfaces.
 */
package com.valbenia.manager.dataSpaces.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.comparator.rules._cancelSafeMergeInProgress;
import com.valbenia.manager.core.comparator.rules._resetCompareContext;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMMain;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.rules.actions._resetDataSpaceCreationContext;
import com.valbenia.manager.core.rules.guard._checkSafeMergeInProgress;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.validation._validateDataSpace;
import com.valbenia.manager.dataSpaces.rules.action._unlockDataSpace;
import com.valbenia.manager.dataSpaces.rules.condition._DataSpaceCreate;
import com.valbenia.manager.dataSpaces.rules.dynamics._broadcastD3DataSpace;
import com.valbenia.ui.UIHttpConstants;

/**
 * DataSpaces sub FSM</br>
 * Handle ACM Data Spaces management
 */
public final class FSMDataSpaces extends AbstractSubFSM implements DataSpacesFsmStates, DataSpacesEventNames, DataSpacesParameterNames {

	/**
	 * Call order matters because additions attach to the vertex last passed to
	 * positionToStateVertex. Moving one positioning call re-homes every transition after it.
	 */
	@Override
	public final void defineFsm(final FsmBuildFacade fsmFacade) throws ModuleException {
		fsmFacade.positionToStateVertex(sp_sessionIn);

		// Composite so that the five data spaces states can be created inside it, matching
		// sp_dataSpaces_root under sp_sessionIn.
		fsmFacade.addCompositeState(sk_dataSpaces_root);
		fsmFacade.positionToStateVertex(sp_dataSpaces_root);

		// All five states are shown in the manager pane.
		fsmFacade.addSimpleState(sk_dataSpaces_main, Pane_Manager);
		fsmFacade.addSimpleState(sk_dataSpaces_branchCreation, Pane_Manager);
		fsmFacade.addSimpleState(sk_dataSpaces_homeValidationReport, Pane_Manager);
		fsmFacade.addSimpleState(sk_dataSpaces_archive_confirmImport, Pane_Manager);
		fsmFacade.addSimpleState(sk_dataSpaces_compare_selectDataSpace, Pane_Manager);

		fsmFacade.positionToStateVertex(sp_dataSpaces_main);
		// Entering branch creation first runs the selection refresh. Its first branch resets the
		// creation context before moving to the branch-creation state, and its second branch falls
		// back to the helper's position-safe transition.
		fsmFacade.addTransition(startChildBranchCreation,
				EventParameters.voidParameters(),
				ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
						new ActionTransition(RuleName.forRuleNameInWebProcess(_resetDataSpaceCreationContext.class),
								new ConstantTransition(sp_dataSpaces_branchCreation)),
						FSMTransitionsHelper.getTransition_PositionSafe()));
		// Stays in the current state after the unlock action, using the variant that marks the
		// content as changed.
		fsmFacade.addTransition(unlockDataSpace, 
				EventParameters.voidParameters(),
				ValidationGuard.Void, 
				new ActionTransition(RuleName.forRuleNameInWebProcess(_unlockDataSpace.class), CurrentStateChangingContentTransition.getSingleton()));

		// The branch and version request parameters feed the selection rule. After it, the compare
		// context is reset before the target-selection state is shown.
		fsmFacade.addTransition(startDataSpaceComparison, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION}), ValidationGuard.Void, 
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), 
						new ActionTransition(RuleName.forRuleNameInWebProcess(_resetCompareContext.class),
								new ConstantTransition(sp_dataSpaces_compare_selectDataSpace))));

		// Special case of the comparison action
		fsmFacade.addTransition(cancelSafeMergeInProgress, EventParameters.voidParameters(), 
				new ValidationGuardSequence()
				.add(RuleName.forRuleNameInWebProcess(_checkSafeMergeInProgress.class)), 
				new ActionTransition(RuleName.forRuleNameInWebProcess(_cancelSafeMergeInProgress.class), FSMMain.terminateComparator));

		// The selection step of a comparison exposes a single transition out of the data spaces
		// area.
		fsmFacade.positionToStateVertex(sp_dataSpaces_compare_selectDataSpace);
		// Parameters come implicitly from the submitted page. A refreshed selection leads into the
		// comparator's main state declared in MainFsmStates.
		fsmFacade.addTransition(selectTargetDataSpaceForComparison,EventParameters.implicitFromPage(), ValidationGuard.Void, 
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
						new ConstantTransition(MainFsmStates.sp_comparator_main),
						FSMTransitionsHelper.getTransition_PositionSafe()));

		// Positioning back on the root attaches the D3 and validation transitions to the composite
		// state itself rather than to one screen.
		fsmFacade.positionToStateVertex(sp_dataSpaces_root);
		// Prepare refreshes the selection and stays in the current state when it succeeds, or
		// falls back to the position-safe transition.
		fsmFacade.addTransition(d3_broadcastHomePrepare, EventParameters.voidParameters(), ValidationGuard.Void, 
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
						CurrentStateTransition.getSingleton(),
						FSMTransitionsHelper.getTransition_PositionSafe()));
		// Execute gives the broadcast rule the current-state transition as its follow-up.
		fsmFacade.addTransition(d3_broadcastHomeExecute, EventParameters.voidParameters(), ValidationGuard.Void, 
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_broadcastD3DataSpace.class),
						CurrentStateTransition.getSingleton()));

		// Called while the facade is positioned on the root, so it belongs after the positioning
		// call above.
		FSMTransitionsHelper.addValidationDataSpaceStartTransition(fsmFacade);
		// The report first performs the selection from branch and version parameters. It then
		// refreshes the selection before entering the validation report state.
		fsmFacade.addTransition(validateHome_viewReport, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION}), ValidationGuard.Void, 
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), 
						new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
								new ConstantTransition(sp_dataSpaces_homeValidationReport),
								FSMTransitionsHelper.getTransition_PositionSafe())));

		// Transitions triggered from the validation report screen itself.
		fsmFacade.positionToStateVertex(sp_dataSpaces_homeValidationReport);
		// Validation runs only on the first branch of the refresh. The validation rule is given
		// the position-safe transition as its follow-up, and the same transition serves as the
		// refresh's other branch.
		fsmFacade.addTransition(validateHome,EventParameters.voidParameters(), ValidationGuard.Void, 
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
						new DynamicTransition(RuleName.forRuleNameInWebProcess(_validateDataSpace.class),
								FSMTransitionsHelper.getTransition_PositionSafe()),
						FSMTransitionsHelper.getTransition_PositionSafe()));

		// Four parameters, including functional category and instance, narrow the selection to one
		// dataset before moving to the dataset validation report.
		fsmFacade.addTransition(validateHome_viewInstanceValidationReport, 
				EventParameters.withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION, UIHttpConstants.PNAME_SELECT_INSTANCE}), 
				ValidationGuard.Void, 
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), 
						new ConstantTransition(sp_validation_dataSet_report)));

		// Transitions triggered from the branch-creation form.
		fsmFacade.positionToStateVertex(sp_dataSpaces_branchCreation);
		// Submission refreshes the selection, then runs the creation condition. On its first
		// branch, the new selection is read from the request and the category-root rule picks the
		// destination, with sp_accessDenied as its constant follow-up. On its second branch, the
		// current state is kept, so the form stays displayed.
		fsmFacade.addTransition(submitChildBranchCreation,EventParameters.implicitFromPage(), ValidationGuard.Void, 
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
						new ConditionalTransition(RuleName.forRuleNameInWebProcess(_DataSpaceCreate.class), 
								new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
										new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
												new ConstantTransition(sp_accessDenied))),
								CurrentStateTransition.getSingleton()),
						FSMTransitionsHelper.getTransition_PositionSafe()));
		// Cancelling resets the creation context and returns to the main data spaces state,
		// mirroring the reset done when creation starts.
		fsmFacade.addTransition(cancelChildBranchCreation, 
				EventParameters.voidParameters(), 
				ValidationGuard.Void, 
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
						new ActionTransition(RuleName.forRuleNameInWebProcess(_resetDataSpaceCreationContext.class),
								new ConstantTransition(sp_dataSpaces_main)),
						FSMTransitionsHelper.getTransition_PositionSafe()));

	}

}
