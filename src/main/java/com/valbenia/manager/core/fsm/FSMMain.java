package com.valbenia.manager.core.fsm;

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
import com.valbenia.manager.core.apv.FSMAPV;
import com.valbenia.manager.core.association.FSMSNC;
import com.valbenia.manager.core.comparator.rules._isInitialCompareOrMergeService;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.perspectives.FSMPpv;
import com.valbenia.manager.core.rules.actions._resetAdaptationContext;
import com.valbenia.manager.core.rules.actions._resetUserIfNotRootOrNotHybrid;
import com.valbenia.manager.core.rules.conditions._isExitWithRedirection;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.data.replication.FSMReplication;
import com.valbenia.manager.data.restoreFromHistory.FSMRestore;
import com.valbenia.manager.data.rules.condition._createNewInstance;
import com.valbenia.manager.data.rules.condition._instanceCreationSubmit_SchemaPathInModule;
import com.valbenia.manager.data.rules.condition._instanceCreationSubmit_SchemaPublication;
import com.valbenia.manager.data.rules.condition._instanceCreationSubmit_SchemaRepository;
import com.valbenia.manager.data.rules.condition._instanceCreationSubmit_SchemaURI;
import com.valbenia.manager.data.uicomponent.instances._instanceCreationFinalStep_back;

public final class FSMMain extends AbstractSubFSM
{
	// PUBLIC CONSTANTS

	public static final ConditionalTransition terminateComparator = new ConditionalTransition(
	RuleName.forRuleNameInWebProcess(_isInitialCompareOrMergeService.class),							// -- started as compare or merge service
	new ConditionalTransition(RuleName.forRuleNameInWebProcess(_isExitWithRedirection.class),			// -- exit with redirection (eg, ok, apply, delete, etc)
	new ConstantTransition(sp_externalSession_ExitNormal),
	new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class),		// -- ELSE reset user and leave with merged data space
	new ConstantTransition(sp_sessionOutDataSpaceMerged))),
	new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),// -- ELSE get current functional category root state
	FSMTransitionsHelper.getTransition_PositionSafe())
	);
	
	// STATE DEFINITIONS -------------------------------------------------------------------------------------------------------------------------------------------------------------
	

	@Override
	public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
	{
		defineFsm_Misc(fsmFacade);
		
		defineFsm_Selector(fsmFacade);

		defineFsm_Comparator(fsmFacade);
		defineFsm_Form(fsmFacade);
		defineFsm_Hierarchy(fsmFacade);
		defineFsm_Table(fsmFacade);
				
		defineFsm_Common(fsmFacade);
		
		
		defineFsm_Archive(fsmFacade);
		defineFsm_SnapshotCreation(fsmFacade);
		defineFsm_dataSetCreation(fsmFacade);
		defineFsm_CloseDataSpace(fsmFacade);
		defineFsm_Validation(fsmFacade);
		defineFsm_Services(fsmFacade);
		
		FSMAPV.SINGLETON.defineFsm(fsmFacade);
		FSMFilters.SINGLETON.defineFsm(fsmFacade);
		FSMReplication.SINGLETON.defineFsm(fsmFacade);
		FSMRestore.SINGLETON.defineFsm(fsmFacade);
		FSMSNC.SINGLETON.defineFsm(fsmFacade);
		FSMPpv.SINGLETON.defineFsm(fsmFacade);
	}

	
	private void defineFsm_dataSetCreation(FsmBuildFacade fsmFacade) throws ModuleException
	{
		fsmFacade.positionToStateVertex(sp_sessionIn);
		fsmFacade.addCompositeState(sk_dataSetCreation_root);
			fsmFacade.positionToStateVertex(sp_dataSetCreation_root);
			fsmFacade.addSimpleState(sk_dataSetCreation_mode, Pane_Manager);
			fsmFacade.addSimpleState(sk_dataSetCreation_schemaPathInModule, Pane_Manager);
			fsmFacade.addSimpleState(sk_dataSetCreation_schemaURI, Pane_Manager);
			fsmFacade.addSimpleState(sk_dataSetCreation_schemaRepository, Pane_Manager);
			fsmFacade.addSimpleState(sk_dataSetCreation_schemaPublication, Pane_Manager);
			fsmFacade.addSimpleState(sk_dataSetCreation_finalStep, Pane_Manager);
			
			fsmFacade.addTransition(
				cancelDataSetCreation, 	
				EventParameters.voidParameters(), 
				ValidationGuard.Void, 
				new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
				new ActionTransition(RuleName.forRuleNameInWebProcess(_resetAdaptationContext.class),
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
				new ConstantTransition(sp_accessDenied))),
				FSMTransitionsHelper.getTransition_PositionSafe()));

			fsmFacade.positionToStateVertex(sp_dataSetCreation_mode);

			fsmFacade.addTransition(
					startCreateNewDataSetSchemaPathInModule, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_schemaPathInModule),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					startCreateNewDataSetSchemaURI, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_schemaURI),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					startCreateNewDataSetSchemaRepository, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_schemaRepository),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					startCreateNewDataSetSchemaPublication, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_schemaPublication),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.positionToStateVertex(sp_dataSetCreation_schemaPathInModule);
			fsmFacade.addTransition(
					dataSetCreation_back, 	
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_mode),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					dataSetCreation_changeSelectedModule,
					EventParameters.withOneParameter(dataSetCreation_moduleName),
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					CurrentStateTransition.getSingleton(),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					dataSetCreationSchemaPathInModuleWait, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					CurrentStateChangingContentTransition.getSingleton(),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					dataSetCreationSubmit_SchemaPathInModule, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_instanceCreationSubmit_SchemaPathInModule.class), 
					new ConstantTransition(sp_dataSetCreation_finalStep),
					CurrentStateChangingContentTransition.getSingleton()));
			
			fsmFacade.positionToStateVertex(sp_dataSetCreation_schemaRepository);
			fsmFacade.addTransition(
					dataSetCreation_back, 	
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_mode),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					dataSetCreationSchemaRepositoryWait, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					CurrentStateChangingContentTransition.getSingleton(),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					dataSetCreationSubmit_SchemaRepository, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_instanceCreationSubmit_SchemaRepository.class), 
					new ConstantTransition(sp_dataSetCreation_finalStep),
					CurrentStateChangingContentTransition.getSingleton()));
			
			fsmFacade.positionToStateVertex(sp_dataSetCreation_schemaPublication);
			fsmFacade.addTransition(
					dataSetCreation_back, 	
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_mode),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					dataSetCreationSchemaPublicationWait, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					CurrentStateChangingContentTransition.getSingleton(),
					FSMTransitionsHelper.getTransition_PositionSafe()));
				
			fsmFacade.addTransition(
					dataSetCreationSubmit_SchemaPublication, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_instanceCreationSubmit_SchemaPublication.class), 
					new ConstantTransition(sp_dataSetCreation_finalStep),
					CurrentStateChangingContentTransition.getSingleton()));
			
			
			fsmFacade.positionToStateVertex(sp_dataSetCreation_schemaURI);
			fsmFacade.addTransition(
					dataSetCreation_back, 	
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new ConstantTransition(sp_dataSetCreation_mode),
					FSMTransitionsHelper.getTransition_PositionSafe()));
			
			fsmFacade.addTransition(
					dataSetCreationSchemaURIWait, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					CurrentStateChangingContentTransition.getSingleton(),
					FSMTransitionsHelper.getTransition_PositionSafe()));
				
			fsmFacade.addTransition(
					dataSetCreationSubmit_SchemaURI, 
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_instanceCreationSubmit_SchemaURI.class), 
					new ConstantTransition(sp_dataSetCreation_finalStep),
					CurrentStateChangingContentTransition.getSingleton()));
			
			fsmFacade.positionToStateVertex(sp_dataSetCreation_finalStep);
			fsmFacade.addTransition(
					dataSetCreation_back, 	
					EventParameters.voidParameters(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
					new DynamicTransition(RuleName.forRuleNameInWebProcess(_instanceCreationFinalStep_back.class),
					CurrentStateChangingContentTransition.getSingleton()),
					FSMTransitionsHelper.getTransition_PositionSafe()));
				
			fsmFacade.addTransition(
					createNewDataSetWait, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					CurrentStateTransition.getSingleton());
			
			fsmFacade.addTransition(
					createNewDataSet, 
					EventParameters.implicitFromPage(), 
					ValidationGuard.Void, 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_createNewInstance.class),
					new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
					new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
					new ConstantTransition(sp_accessDenied))),
					CurrentStateChangingContentTransition.getSingleton()));
			
	}	

	
} // end of finite state machine
