/*
 * Builds the element-creation part of the modeling state machine on the shared FsmBuildFacade. The
 * builder keeps a current position, so each step first positions on a state vertex and then adds
 * states or transitions there. defineFsm adds the create-element composite once, and the three
 * define methods attach their states and transitions to it or to the DMA state. Each submission
 * reads page parameters, may run a guard, then walks a chain of rules. In that chain each
 * ConditionalTransition picks one of its two nested branches from its rule's result.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.rules.guard._checkRecordSelectedBeforeSubmit;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.manager.modeling.rules.action.services._resetDataModelStructureContext;

/**
 * Sub-FSM used for the modeling of the DMA :
 * The creation of elements (root, node, reference) and the duplication of fields
 */
public final class CreateElementFSM extends AbstractSubFSM implements ModelingFsmStates,ModelingEventNames {

	/**
	 * The create-element composite is added before the root and duplicate-field parts run, because
	 * both of them position on sp_modeling_dma_create_element; node and reference creation only
	 * positions on sp_modeling_dma.
	 */
	@Override
	public void defineFsm(FsmBuildFacade aFsmFacade) throws ModuleException {

		// let's position ourselves on the main state
		aFsmFacade.positionToStateVertex(sp_modeling_dma);

		// Adding sk_modeling_dma_create_element as child of the state "modeling_dma". 
		// This state is the "root" state of this sub-fsm 
		aFsmFacade.addCompositeState(CreateElementFSMStates.sk_modeling_dma_create_element);
		
		// defining create root elements
		this.defineCreateRootFSM(aFsmFacade);
		
		// defining create node and reference elements
		this.defineCreateElementFSM(aFsmFacade);
		
		// Field duplication adds a simple state, not a composite, under the create-element state.
		this.defineDuplicateFieldFSM(aFsmFacade);
	}
	
	/***
	 * defining the events/states for creating a node or a reference element 
	 */
	private void defineCreateElementFSM(FsmBuildFacade aFsmFacade)
			throws ModuleException {
		// let's position ourselves on the main state
		aFsmFacade.positionToStateVertex(sp_modeling_dma);

		// Start the creation of the node
		FSMModelingTransitionsHelper.addCreateElementStartTransition(aFsmFacade);
		
		{// submit the creation form

			// After the selection guard, the submit rule's first branch refreshes the selection.
			// _performSelectionFromRequestContext and then _getCurrentFunctionalCategoryRootState
			// compute the target, with sp_accessDenied as the innermost fallback. If the refresh
			// does not succeed, the position-safe transition is taken. The submit rule's other
			// branch changes the content of the current state.
			aFsmFacade.addTransition(
					DMAEventNames.submitElementCreationForm,
					EventParameters.implicitFromPage(),
					new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkRecordSelectedBeforeSubmit.class)),
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_submitNodeRefCreationForm.class),
							new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
									new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
											new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
													new ConstantTransition(sp_accessDenied))),
											FSMTransitionsHelper.getTransition_PositionSafe()),
											CurrentStateChangingContentTransition.getSingleton()));
		}
		{// submit the creation form and create another
			// Starts like a plain submit, but after the first selection pass the
			// DataModelStructureContext is reset and a new creation is prepared:
			// _prepareSelectionForNodeRefRecordCreate, a second selection pass and
			// _prepareNodeRefRecordCreate lead to a content change of the current state. Every
			// other ConditionalTransition in this chain falls back to the position-safe
			// transition; only the submit rule's falls back to a content change.
			aFsmFacade.addTransition(
					DMAEventNames.submitElementCreationFormAndCreateAnother,
					EventParameters.implicitFromPage(),
					new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkRecordSelectedBeforeSubmit.class)),
					new ConditionalTransition(new _submitNodeRefCreationFormAndCreateAnother(),
							new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
									new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
											new ActionTransition(RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
													new ConditionalTransition(RuleName.forRuleNameInWebProcess(_prepareSelectionForNodeRefRecordCreate.class),
															new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
																	new ConditionalTransition(RuleName.forRuleNameInWebProcess(_prepareNodeRefRecordCreate.class),
																			CurrentStateChangingContentTransition.getSingleton(),
																			FSMTransitionsHelper.getTransition_PositionSafe())),
																			FSMTransitionsHelper.getTransition_PositionSafe()))),
																			FSMTransitionsHelper.getTransition_PositionSafe()),
																			CurrentStateChangingContentTransition.getSingleton()));
		}
		
		
		{// submit the insertion form and create another
			// Insertion variant with a single selection pass.
			// _prepare_prepareNodeRefRecordInsertAnotherElement runs before the context reset, so
			// it runs with the context not yet reset. _prepareNodeRefRecordInsertion then picks
			// between a content change and the position-safe transition.
			aFsmFacade.addTransition(DMAEventNames.submitElementInsertionFormAndCreateAnother,
					EventParameters.implicitFromPage(), 
					new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkRecordSelectedBeforeSubmit.class)), 
					new ConditionalTransition(new _submitNodeRefInsertionFormAndCreateAnother(),
							new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
									new  DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
											new ActionTransition(RuleName.forRuleNameInWebProcess(_prepare_prepareNodeRefRecordInsertAnotherElement.class),
													new ActionTransition(RuleName.forRuleNameInWebProcess(_resetDataModelStructureContext.class),
															new ConditionalTransition(RuleName.forRuleNameInWebProcess(_prepareNodeRefRecordInsertion.class),
																	CurrentStateChangingContentTransition.getSingleton(),
																	FSMTransitionsHelper.getTransition_PositionSafe())))),
																	FSMTransitionsHelper.getTransition_PositionSafe()),
																	CurrentStateChangingContentTransition.getSingleton()));
		}

		
	}
	
	/**
	 * defining the states/events for creating a root element
	 */
	private void defineCreateRootFSM(FsmBuildFacade aFsmFacade)
			throws ModuleException {
		// let's position ourselves on the main state
		aFsmFacade.positionToStateVertex(sp_modeling_dma);

		// Start the creation of the root element
		FSMModelingTransitionsHelper.addCreateRootStartTransition(aFsmFacade);
		
		// let's position ourselves on the create element state
		aFsmFacade.positionToStateVertex(CreateElementFSMStates.sp_modeling_dma_create_element);
		
		// Add a new state for creating a root element
		aFsmFacade.addCompositeState(CreateElementFSMStates.sk_modeling_dma_create_root);
		
		{ // Definition of the root element creation FSM
			// The root composite gets one simple main state shown in Pane_Manager, and the cancel
			// and execute transitions are added right after it with no repositioning.
			aFsmFacade.positionToStateVertex(CreateElementFSMStates.sp_modeling_dma_create_root);
			aFsmFacade.addSimpleState(CreateElementFSMStates.sk_modeling_dma_create_root_main, Pane_Manager);
			// Cancel reads no page parameters, has no guard and always returns to the DMA main
			// state.
			aFsmFacade.addTransition(CreateElementEventNames.dataModel_create_root_cancel,
					EventParameters.voidParameters(), ValidationGuard.Void, 
					new ConstantTransition(ModelingFsmStates.DMA_States.sp_modeling_dma_main));
			// Execute has no guard. Unlike node creation, both the execute rule and the refresh
			// rule fall back to the position-safe transition rather than to a content change of
			// the current state.
			aFsmFacade.addTransition(CreateElementEventNames.dataModel_create_root_execute,
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(new _dataModel_createRoot_executeAndEdit(),
							new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
									new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
											new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
													new ConstantTransition(sp_accessDenied))),
													FSMTransitionsHelper.getTransition_PositionSafe()), 
													FSMTransitionsHelper.getTransition_PositionSafe()));
		}
	}
	
	private void defineDuplicateFieldFSM(FsmBuildFacade aFsmFacade) throws ModuleException {
		// The start transition from the helper is added while positioned on the DMA state, before
		// moving into the create-element state to add the duplicate-field state.
		aFsmFacade.positionToStateVertex(sp_modeling_dma);
		
		// Start the duplication of a field
		FSMModelingTransitionsHelper.addDuplicateFieldStartTransition(aFsmFacade);

		aFsmFacade.positionToStateVertex(CreateElementFSMStates.sp_modeling_dma_create_element);
		aFsmFacade.addSimpleState(CreateElementFSMStates.sk_modeling_dma_duplicate_field, Pane_Manager);
		// Repositioning into the new state makes the cancel and execute transitions belong to
		// duplicate_field itself, whereas the root transitions are added while positioned on the
		// create_root composite.
		aFsmFacade.positionToStateVertex(CreateElementFSMStates.sp_modeling_dma_duplicate_field);
		aFsmFacade.addTransition(CreateElementEventNames.dataModel_duplicate_field_cancel,
				EventParameters.voidParameters(), ValidationGuard.Void, 
				new ConstantTransition(ModelingFsmStates.DMA_States.sp_modeling_dma_main));
		// Same rule chain as root execution, started by _dataModel_duplicateField_executeAndEdit.
		aFsmFacade.addTransition(CreateElementEventNames.dataModel_duplicate_field_execute,
				EventParameters.implicitFromPage(), 
				ValidationGuard.Void, 
				new ConditionalTransition(new _dataModel_duplicateField_executeAndEdit(),
						new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
								new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
										new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
												new ConstantTransition(sp_accessDenied))),
												FSMTransitionsHelper.getTransition_PositionSafe()), 
												FSMTransitionsHelper.getTransition_PositionSafe()));
	}

}
