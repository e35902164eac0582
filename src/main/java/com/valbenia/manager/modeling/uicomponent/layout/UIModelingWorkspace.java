/*
 * Maps the modeling workspace's current state-machine position to the component to render.
 * getWorkspaceComponent reads the state being entered and the incoming event from the UIBuilder.
 * It then checks four groups in a fixed order: the model-creation subtree, the
 * workflow-definition-creation subtree, the workflow model history state, and a long chain of
 * data-modeling states handled by getComponentForDataModeling. A few states pick a waiting page or
 * a form depending on the event and on the builder's validation context. When nothing matches,
 * null is returned to the caller.
 */
package com.valbenia.manager.modeling.uicomponent.layout;

import static com.valbenia.manager.modeling.fsm.ModelingEventNames.WORKFLOW.startCreateNewWorkflowDefinitionWait;
import static com.valbenia.manager.modeling.fsm.ModelingFsmStates.WORKFLOW_States.sp_modeling_workflowDefinition_creation_finalStep;

import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.dma.service.associateService.AssociateServiceFSMStates;
import com.valbenia.manager.dma.service.associateService.AssociateServiceUI;
import com.valbenia.manager.dma.service.convertAnonymousComplexToType.ConvertAnonymousComplexToTypeFSMStates;
import com.valbenia.manager.dma.service.convertAnonymousComplexToType.ConvertAnonymousComplexToTypeUI;
import com.valbenia.manager.dma.service.createComplexType.CreateComplexTypeFSMStates;
import com.valbenia.manager.dma.service.createComplexType.CreateComplexTypeUI;
import com.valbenia.manager.dma.service.createElement.CreateElementFSMStates;
import com.valbenia.manager.dma.service.createElement.CreateRootUI;
import com.valbenia.manager.dma.service.createElement.DuplicateFieldUI;
import com.valbenia.manager.dma.service.createSimpleType.CreateSimpleTypeFSMStates;
import com.valbenia.manager.dma.service.createSimpleType.CreateSimpleTypeUI;
import com.valbenia.manager.dma.service.duplicateType.DuplicateTypeFSMStates;
import com.valbenia.manager.dma.service.duplicateType.DuplicateTypeUI;
import com.valbenia.manager.dma.service.moveElement.MoveElementFSMStates;
import com.valbenia.manager.dma.service.moveElement.MoveElementUI;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarEndUI;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarFSMStates;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarUI;
import com.valbenia.manager.modeling.fsm.ModelingEventNames.DMA;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates.DMA_States;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates.WORKFLOW_States;
import com.valbenia.manager.modeling.uicomponent.model.UIModelCreation;
import com.valbenia.manager.modeling.uicomponent.model.UIModelCreationWaitPage;
import com.valbenia.manager.modeling.uicomponent.model.UIWorkflowModelHistory;
import com.valbenia.manager.modeling.uicomponent.model.UIModelDuplication;
import com.valbenia.manager.modeling.uicomponent.model.UIWorkflowDefinitionCreationFinalStep;
import com.valbenia.manager.modeling.uicomponent.model.UIWorkflowDefinitionCreation_Wait;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRuleDocumentationForCreation;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRuleDocumentationForModification;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRuleMessageForCreation;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRuleMessageForModification;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRulePredicateForCreation;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRulePredicateForModification;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRulesBrowsing;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelExport_PrepareWait;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelExport_RunWait;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelExport_main;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelExport_modelInvalid;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelExport_result;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelImport_fromModule_main;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelImport_fromRepository_main;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelImport_local_main;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelImport_local_result;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelImport_mode_main;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelImport_modelInvalid;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_dataSetCreation_failed;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_editDescription;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_modelInvalid;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_newPublication_WaitPage;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_newPublication_form;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_prepare_WaitPage;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_prepare_failed;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_publish_SchemaInModuleWaitingPage;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_publish_dataSetCreation;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_publish_dataSetCreation_executeWaitingPage;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_publish_dataSetCreation_success;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_publish_evolutions_display;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_publish_evolutions_errors_display;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_publish_executeWaitingPage;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_publish_form;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_publish_success;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_publish_versionCreation;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_schemaInModuleInformation;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublicationsHistory;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionCompare;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionCompare_errors_display;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionCreation;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionExport;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionExportSubmitLocationWait;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionExport_Success;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionImport;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionImportSubmitLocationWait;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionImport_Success;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionsHistory;

/**
 * Page component for the modeling workspace; it renders no markup itself and only decides which
 * workspace component the current state should display.
 */
public final  class UIModelingWorkspace extends UIPageComponent
{

	/**
	 * Left empty, so this page writes nothing to the builder; what appears comes from the
	 * component chosen by getWorkspaceComponent.
	 */
	@Override
	public void doResponse(ManagerContext aContext, UIBuilder builder)
	{
		
	}
	
	/**
	 * Returns a fresh component instance on each call, or null when the state is none of the
	 * listed ones, so callers must handle null. Subtree checks come before exact-path checks, so
	 * any state under a creation root is settled by the first two blocks and never reaches the
	 * data-modeling chain.
	 */
	public final UIAbstractComponentInWorkspace getWorkspaceComponent(final ManagerContext aContext, final UIBuilder builder)
	{
		// Uses the vertex being entered (the new state), not the one being left, so the component
		// matches the state the transition leads to.
		final StateVertex currentStateVertex = builder.getNewStateVertex();
		final StatePath  currentState        = currentStateVertex.getStatePath();
		// The event name is what separates a submitted form that should show a waiting page from a
		// plain redisplay of the same state.
		final EventName  eventName           = builder.getIncomingEvent().getEventName();
		
		// Ancestor test, so every state nested under the model-creation root is covered by this
		// one block, whatever its depth.
		if (currentStateVertex.hasAncestor(DMA_States.sp_modeling_modelCreation_root))
		{
			// The waiting page needs both the wait event and no global errors in the validation
			// context; for example, a submit with a global error falls through and the creation
			// form is shown again so the errors can be read.
			if(DMA.createNewModel_wait.equals(eventName)) {
				final ValidationContext vc = builder.getValidationContext();
				if(!vc.hasGlobalErrors()) {
					return new UIModelCreationWaitPage();
				}
			}
			// Default for every other event and every nested state of model creation, including a
			// failed wait request.
			return new UIModelCreation();
		}
		  
		// Any state under the workflow-definition creation root returns here, even when the helper
		// gives null, so such states never reach the checks below.
		if (currentStateVertex.hasAncestor(WORKFLOW_States.sp_modeling_workflowDefinition_creation_root))
		{
			// The helper only knows the final step; other states in this subtree yield null.
			return getComponentForWorkflowDefinitionCreation(currentState, builder);
		}
		// Matched with equals on the exact path, unlike the reference comparisons used in the
		// data-modeling chain.
		if (WORKFLOW_States.sp_modeling_workflowDefinition_workflowModelHistory.equals(currentState))
		{
			return new UIWorkflowModelHistory();
		}
		
		// Null from the helper means none of its states matched.
		final UIAbstractComponentInWorkspace componentForDataModeling = getComponentForDataModeling(aContext, builder, currentStateVertex, eventName);
		if (componentForDataModeling != null)
		{
			return componentForDataModeling;
		}
		
		// Null tells the caller that no workspace component is mapped for this state.
		return null;
	}
	
	/**
	 * One long if/else chain over exact state paths; the first match wins and each branch returns
	 * a new instance. Paths are compared with ==, so a branch matches only when the vertex returns
	 * the same StatePath object as the constant. The eventName parameter is used only by the
	 * branches that choose between a waiting page and a form.
	 */
	private UIAbstractComponentInWorkspace getComponentForDataModeling(final ManagerContext aContext, final UIBuilder builder, final StateVertex currentStateVertex, final EventName eventName)
	{
		// Script browsing goes through its own helper, which currently ignores its arguments.
		if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_scriptsBrowsing_main)
		{
			return getComponentForScriptsBrowsing(aContext, builder);
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_scriptCreation_documentationStep)
		{
			return new UIRuleDocumentationForCreation();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_scriptModification_documentationStep)
		{
			return new UIRuleDocumentationForModification();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_scriptCreation_predicateStep)
		{
			return new UIRulePredicateForCreation();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_scriptModification_predicateStep)
		{
			return new UIRulePredicateForModification();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_scriptCreation_messageStep)
		{
			return new UIRuleMessageForCreation();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modelDuplication) {
			return new UIModelDuplication();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_scriptModification_messageStep)
		{
			return new UIRuleMessageForModification();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_prepare_wait)
		{
			return new DmvUIDataModelPublication_prepare_WaitPage();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_model_invalid)
		{
			return new DmvUIDataModelPublication_modelInvalid();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_model_confirmation)
		{
			// The confirmation state shows the publish-success component, not a separate
			// confirmation form.
			return new DmvUIDataModelPublication_publish_success();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_form_main)
		{
			return new DmvUIDataModelPublication_publish_form();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_prepare_failed)
		{
			return new DmvUIDataModelPublication_prepare_failed();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_execute_wait) 
		{
			return new DmvUIDataModelPublication_publish_executeWaitingPage();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_inModule_execute_wait) 
		{
			return new DmvUIDataModelPublication_publish_SchemaInModuleWaitingPage();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_schemaInModule_information) 
		{
			return new DmvUIDataModelPublication_schemaInModuleInformation();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_evolutions_display ) 
		{
			return new DmvUIDataModelPublication_publish_evolutions_display();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_evolutions_errors_display)
		{
			return new DmvUIDataModelPublication_publish_evolutions_errors_display();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_version)
		{
			return new DmvUIDataModelPublication_publish_versionCreation();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_dataSetCreation)
		{
			return new DmvUIDataModelPublication_publish_dataSetCreation();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_dataSetCreation_wait)
		{
			return new DmvUIDataModelPublication_publish_dataSetCreation_executeWaitingPage();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_dataSetCreation_success)
		{
			return new DmvUIDataModelPublication_publish_dataSetCreation_success();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_publish_dataSetCreation_failed)
		{
			return new DmvUIDataModelPublication_dataSetCreation_failed();
		} 
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_publications_history_main)
		{
			return new DmvUIDataModelPublicationsHistory();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_publications_history_editDescription) 
		{
			return new DmvUIDataModelPublication_editDescription();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_publications_history_createNewPublication ) 
		{
			return new DmvUIDataModelPublication_newPublication_WaitPage();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_publications_history_createNewPublication_form ) 
		{
			return new DmvUIDataModelPublication_newPublication_form();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_versions_history_main)
		{
			return new DmvUIDataModelVersionsHistory();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_versions_history_createVersion_form)
		{
			return new DmvUIDataModelVersionCreation();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_versions_history_compare)
		{
			return new DmvUIDataModelVersionCompare();
		}
		else if(currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_versions_history_differences_errors_display)
		{
			return new DmvUIDataModelVersionCompare_errors_display();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_versions_history_export_selectLocation)
		{
			// The waiting page is shown only when the location submit event arrives with zero
			// validation errors; for example, a submit with 2 errors falls through to the export
			// form again.
			if(DMA.dataModel_version_service_export_submitLocation_wait.equals(eventName) && builder.getValidationContext().getErrorQuantity() == 0){
				return new DmvUIDataModelVersionExportSubmitLocationWait();
			}
			
			// The form is used both on first entry and on any failed or unrelated event in this
			// state.
			return new DmvUIDataModelVersionExport();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_versions_history_export_success)
		{
			return new DmvUIDataModelVersionExport_Success();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_versions_history_import_selectLocation)
		{
			// Same rule as the export location: the import wait event plus an error count of 0
			// gives the waiting page, otherwise the import form is redisplayed.
			if(DMA.dataModel_version_service_import_submitLocation_wait.equals(eventName) && builder.getValidationContext().getErrorQuantity() == 0){
				return new DmvUIDataModelVersionImportSubmitLocationWait();
			}
			
			return new DmvUIDataModelVersionImport();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_dataModel_versions_history_import_success)
		{
			return new DmvUIDataModelVersionImport_Success();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_export_prepare)
		{
			return new UIDataModelExport_PrepareWait();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_export_main)
		{	
			// Reads the event again from the builder instead of using the eventName parameter; the
			// run waiting page needs that event and zero validation errors.
			if(DMA.dataModel_export_run_wait.equals(builder.getIncomingEvent().getEventName()) && builder.getValidationContext().getErrorQuantity() == 0){
				return new UIDataModelExport_RunWait();
			}
			return new UIDataModelExport_main();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_export_model_invalid)
		{
			return new UIDataModelExport_modelInvalid();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_export_result)
		{
			return new UIDataModelExport_result();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_import_mode_main)
		{
			return new UIDataModelImport_mode_main();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_import_fromModule_main)
		{
			return new UIDataModelImport_fromModule_main();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_import_fromRepository_main)
		{
			return new UIDataModelImport_fromRepository_main();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_import_local_main)
		{
			return new UIDataModelImport_local_main();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_import_result)
		{
			// The shared import result state is rendered by the local-import result component.
			return new UIDataModelImport_local_result();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_import_local_modelInvalid)
		{
			// The local, module and repository import flows each have their own invalid-model
			// state, and all three show the same component.
			return new UIDataModelImport_modelInvalid();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_import_fromModule_modelInvalid)
		{
			return new UIDataModelImport_modelInvalid();
		}
		else if (currentStateVertex.getStatePath() == DMA_States.sp_modeling_dma_import_fromRepository_modelInvalid)
		{
			return new UIDataModelImport_modelInvalid();
		}
		 
		
		  else if(currentStateVertex.getStatePath() == CreateSimpleTypeFSMStates.sp_modeling_dma_create_simpleType_main) {
		  
			  return new CreateSimpleTypeUI();
		  
		  }
		 
		else if(currentStateVertex.getStatePath() == CreateComplexTypeFSMStates.sp_modeling_dma_create_complexType_main) {
			
			return new CreateComplexTypeUI();
		
		}
		
		else if(currentStateVertex.getStatePath() == DuplicateTypeFSMStates.sp_modeling_dma_duplicateType_main) {
			return new DuplicateTypeUI();
		}
		
		else if(currentStateVertex.getStatePath() == ConvertAnonymousComplexToTypeFSMStates.sp_modeling_dma_convertAnonymousComplexToType_main) {
			return new ConvertAnonymousComplexToTypeUI();
		}
		
		  else if(currentStateVertex.getStatePath() == CreateElementFSMStates.sp_modeling_dma_create_root_main) {
			  return new CreateRootUI();
		  }
		  
		  else if(currentStateVertex.getStatePath() == CreateElementFSMStates.sp_modeling_dma_duplicate_field) {
			  return new DuplicateFieldUI();
		  }
		 
		
		else if(currentStateVertex.getStatePath() == MoveElementFSMStates.sp_modeling_dma_move_element_main) {
			return new MoveElementUI();
		}
		
		else if(currentStateVertex.getStatePath() == AssociateServiceFSMStates.sp_modeling_dma_associateService_main) {
			return new AssociateServiceUI();
		}
		
		else if(currentStateVertex.getStatePath() == AssociateToolbarFSMStates.sp_modeling_dma_associateToolbar_main) {
			return new AssociateToolbarUI();
		} 
		
		else if(currentStateVertex.getStatePath() == AssociateToolbarFSMStates.sp_modeling_dma_associateToolbar_end) {
			return new AssociateToolbarEndUI();
		}
		
		else 
		{
			// Reached for every path not listed above; getWorkspaceComponent then returns null as
			// well.
			return null;
		}
	}
	
	/**
	 * Always returns a new rules-browsing component; the context and builder are accepted but not
	 * read.
	 */
	private UIAbstractComponentInWorkspace getComponentForScriptsBrowsing(final ManagerContext aContext, final UIBuilder builder)
	{
		return new UIRulesBrowsing();
	}
	
	/**
	 * Handles only the final step of workflow-definition creation; it returns a waiting page or
	 * the final form depending on the incoming event.
	 */
	private UIAbstractComponentInWorkspace getComponentForWorkflowDefinitionCreation(final StatePath currentState, final UIBuilder builder)
	{
		// Compared with equals, so path objects that are equal but not the same instance still
		// match here.
		if (sp_modeling_workflowDefinition_creation_finalStep.equals(currentState))
		{
			// The start-creation wait event on the final step shows the waiting page. Unlike model
			// creation, validation errors are not checked first.
			if (startCreateNewWorkflowDefinitionWait.equals(builder.getIncomingEvent().getEventName()))
			{
				return new UIWorkflowDefinitionCreation_Wait();
			}
			else
			{
				// Any other event on the final step, including first entry, shows the final-step
				// form.
				return new UIWorkflowDefinitionCreationFinalStep();
			}
		}
		// Null for every other state in the creation subtree. Because the caller returns this
		// value directly, those states show no component.
		return null;
	}
}
