/*
 * Builds the data area of the session state machine: a composite data root holding a main state, a
 * duplication state and a nested optimize-and-refactor composite, plus the transitions into and
 * out of them. The facade works by position: each positionToStateVertex picks the state to which
 * later addCompositeState, addSimpleState and addTransition calls attach. The call order therefore
 * decides the tree and must match the paths in DataFsmStates. All but one of the transitions
 * written out here run a named rule first, with the helper's position-safe transition as the other
 * branch.
 */
package com.valbenia.manager.data.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuard;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.rules.actions._resetAdaptationContext;
import com.valbenia.manager.core.rules.actions._resetDataSetCreationContext;
import com.valbenia.manager.core.rules.dynamics._duplicateInstance;
import com.valbenia.manager.core.selector._checkDataSpace;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.data.rules.action._prepareDataSetCreation;
import com.valbenia.manager.data.rules.action._prepareDataSetDuplication;
import com.valbenia.manager.data.rules.condition._instanceOptimizeAndRefactor;

/**
 * Implements both constant interfaces so that state paths and event names can be used unqualified.
 */
public final class FSMData extends AbstractSubFSM implements DataFsmStates, DataEventNames
{
	public FSMData()
	{
		super();
	}

	/**
	 * Order matters: data_root must exist before it is positioned to, and the duplication state
	 * must be added before transitions are attached to it.
	 */
	@Override
	public final void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
	{
		// Creating data_root at this position gives it the path sp_sessionIn plus data_root, which
		// is what sp_data_root assumes.
		fsmFacade.positionToStateVertex(sp_sessionIn);

		fsmFacade.addCompositeState(sk_data_root);

		FSMTransitionsHelper.addValidationDataSpaceStartTransition(fsmFacade);

		// Start of a new data set creation
		fsmFacade.addTransition(startCreateNewDataSet,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_checkDataSpace.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_resetAdaptationContext.class),
					new ActionTransition(RuleName.forRuleNameInWebProcess(_resetDataSetCreationContext.class),
						new ActionTransition(RuleName.forRuleNameInWebProcess(_prepareDataSetCreation.class),
							new ConstantTransition(sp_dataSetCreation_mode)))), FSMTransitionsHelper.getTransition_PositionSafe()));

		// Start of a data set duplication
		fsmFacade.addTransition(duplicateDataSet,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
										new ActionTransition(RuleName.forRuleNameInWebProcess(_resetDataSetCreationContext.class), 
															new ActionTransition(RuleName.forRuleNameInWebProcess(_prepareDataSetDuplication.class),
																				new ConstantTransition(sp_data_instanceDuplication_mode))), FSMTransitionsHelper.getTransition_PositionSafe()));

		

		
		// Switch into the new composite so that the states added below become its children.
		fsmFacade.positionToStateVertex(sp_data_root);
		
		fsmFacade.addSimpleState(sk_data_main, Pane_Manager);
		
		// DUPLICATION MODE
		fsmFacade.addSimpleState(sk_data_instanceDuplication_mode, Pane_Manager);
		
		
		// OPTIMIZE AND REFACTOR MODE
		defineFsm_optimizeAndRefactor(fsmFacade);
		
		
		
		
		
		// This repositioning is required because the optimize-and-refactor helper leaves the
		// facade inside its own composite.
		fsmFacade.positionToStateVertex(sp_data_instanceDuplication_mode);
		
		// Implicit page parameters feed a chain. First the selection is refreshed, then the
		// duplicate rule runs. On success, the selection taken from the request context picks the
		// next state; the category root state is its nested fallback, and sp_accessDenied is the
		// last fallback. The duplicate rule's other branch is
		// CurrentStateChangingContentTransition.
		fsmFacade.addTransition(createDuplicateDataSet,
				EventParameters.implicitFromPage(),
				ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
											new ConditionalTransition(RuleName.forRuleNameInWebProcess(_duplicateInstance.class),
																new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
																					new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
																										new ConstantTransition(sp_accessDenied))), CurrentStateChangingContentTransition.getSingleton()), FSMTransitionsHelper.getTransition_PositionSafe()));
		
		// Cancel takes no page parameters and goes to sp_data_main after the selection refresh.
		fsmFacade.addTransition(cancelDuplicateDataSet, EventParameters.voidParameters(),
				ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
						new ConstantTransition(sp_data_main), FSMTransitionsHelper.getTransition_PositionSafe()));
		
	}

	/**
	 * Sets its own position before each group of additions, so it does not depend on where the
	 * caller left the facade.
	 */
	private void defineFsm_optimizeAndRefactor(FsmBuildFacade fsmFacade) throws ModuleException 
	{
		fsmFacade.positionToStateVertex(sp_data_root);
		
		fsmFacade.addCompositeState(sk_data_instanceOptimizeAndRefactorRoot);
		
		fsmFacade.positionToStateVertex(sp_data_instanceOptimizeAndRefactorRoot);
		fsmFacade.addSimpleState(sk_data_instanceOptimizeAndRefactorMain, Pane_Manager);
		fsmFacade.addSimpleState(sk_data_instanceOptimizeAndRefactorWait, Pane_Manager);
		fsmFacade.addSimpleState(sk_data_instanceOptimizeAndRefactorExecute, Pane_Manager);
		
		fsmFacade.positionToStateVertex(sp_data_root);
		// The start transition is attached at data_root, not inside the new composite.
		FSMTransitionsHelper.addOptimizeAndRefactorStartTransition(fsmFacade);
		
		
		fsmFacade.positionToStateVertex(sp_data_instanceOptimizeAndRefactorMain);
		
		// Only the Main substate has the move to Wait.
		fsmFacade.addTransition(instanceOptimizeAndRefactorWait,
				EventParameters.implicitFromPage(),
				ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
										new ConstantTransition(sp_data_instanceOptimizeAndRefactorWait), FSMTransitionsHelper.getTransition_PositionSafe()));
		
		fsmFacade.positionToStateVertex(sp_data_instanceOptimizeAndRefactorWait);
		
		// Execute is gated by the _instanceOptimizeAndRefactor condition instead of the selection
		// refresh. Its other branch is a new CurrentStateTransition rather than the position-safe
		// one.
		fsmFacade.addTransition(instanceOptimizeAndRefactorExecute,
				EventParameters.implicitFromPage(),
				ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_instanceOptimizeAndRefactor.class), 
										new ConstantTransition(sp_data_instanceOptimizeAndRefactorExecute),
										new CurrentStateTransition()));
		
		fsmFacade.positionToStateVertex(sp_data_instanceOptimizeAndRefactorRoot);
		
		// Back is attached to the composite root, not to one of its three substates. After the
		// selection refresh, it moves to the state computed by the category root rule, with the
		// position-safe transition as the fallback at both levels.
		fsmFacade.addTransition(instanceOptimizeAndRefactorBack,
				EventParameters.voidParameters(),
				ValidationGuard.Void,
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
										new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), FSMTransitionsHelper.getTransition_PositionSafe()),
										FSMTransitionsHelper.getTransition_PositionSafe()));
		
		
	}

}
