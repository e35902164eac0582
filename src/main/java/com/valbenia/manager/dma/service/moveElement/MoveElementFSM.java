/*
 * Builds the Move Element part of the DMA state machine. defineFsm first adds the move-element
 * composite state under the DMA modeling state. defineMoveElementFSM then adds the start
 * transition into that state, a main state rendered in Pane_Manager, and two transitions. Cancel
 * resets the structure context and returns to DMA main. Execute runs the move rule; on success it
 * resets the context, refreshes the selection and routes to a state picked at run time.
 */
package com.valbenia.manager.dma.service.moveElement;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuard;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.manager.modeling.rules.action.services._resetDataModelStructureContext;

/***************************************************
 * Class : MoveElementFSM
 *
 * DMA Service Part of the DMA FSM.
 */
public final class MoveElementFSM extends AbstractSubFSM implements ModelingFsmStates, ModelingEventNames {


	/**
	 * The composite state must be added here before defineMoveElementFSM runs, because that method
	 * positions itself at the composite state's path.
	 */
	@Override
	public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException {

		// Insert Main Model States
		fsmFacade.positionToStateVertex(sp_modeling_dma);
		// The path sp_modeling_dma_move_element only resolves once this key exists under
		// sp_modeling_dma, which the position call just above selects.
		fsmFacade.addCompositeState(MoveElementFSMStates.sk_modeling_dma_move_element);

		// Define Move Element FSM
		defineMoveElementFSM(fsmFacade);

	}


	///////////////////////////////////////////////////////////////////////////////////
	/////   I N T E R N A L S
	///////////////////////////////////////////////////////////////////////////////////

	/**
	 * DMA Service : Define FSM for the "Move Element" service.
	 *
	 * @param fsmFacade			Facade to construct the FSM
	 *
	 * @throws ModuleException
	 */
	private void  defineMoveElementFSM(FsmBuildFacade fsmFacade) throws ModuleException {

		// Start Transition
		fsmFacade.positionToStateVertex(sp_modeling_dma);
		// The start transition is declared from the DMA state, so it can enter the move-element
		// service; the helper supplies its event and target.
		FSMModelingTransitionsHelper.addMoveElementStartTransition(fsmFacade);
		// The main state and the cancel and execute transitions below are declared from this
		// position. For execute, the move rule decides the branch: true leads to the reset, the
		// selection refresh and the dynamic state choice, which falls back to sp_accessDenied.
		// False, or a failed refresh, takes the PositionSafe transition from FSMTransitionsHelper.
		fsmFacade.positionToStateVertex(MoveElementFSMStates.sp_modeling_dma_move_element);

		// State
		fsmFacade.addSimpleState(MoveElementFSMStates.sk_modeling_dma_move_element_main, Pane_Manager);

		// Transition : Cancel
		fsmFacade.addTransition(MoveElementEventNames.dataModel_move_element_cancel,
				EventParameters.voidParameters(),
				ValidationGuard.Void,
				new ActionTransition(
				RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
				new ConstantTransition(ModelingFsmStates.DMA_States.sp_modeling_dma_main)));

		// Transition : Execute Move
		fsmFacade.addTransition(MoveElementEventNames.dataModel_move_element_execute,
				EventParameters.implicitFromPage(),
				ValidationGuard.Void,
				new ConditionalTransition(
						new _dataModel_move_Element_executeAndEdit(),
						new ActionTransition(
								RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
								new ConditionalTransition(
										RuleName.forRuleNameInWebProcess(_refreshSelection.class),
										new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
												new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
														new ConstantTransition(sp_accessDenied))),
										FSMTransitionsHelper.getTransition_PositionSafe()
										)),
						FSMTransitionsHelper.getTransition_PositionSafe()));
	}


}
