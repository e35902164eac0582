/*
 * Builds the state machine behind the modeling screens of the web UI by registering states, HTTP
 * request handlers and transition chains on a FsmBuildFacade. defineFsm adds a modeling root under
 * sp_sessionIn, with one branch for data models and one for workflows, then fills each branch
 * through private helpers. Each helper first positions the facade on a state vertex and then adds
 * child states, requests and transitions to it, so what a call attaches to depends on the last
 * positionToStateVertex before it. Transitions are built as nested objects: ActionTransition runs
 * a rule and carries on, ConditionalTransition picks one of two branches from a rule's outcome,
 * and constant, dynamic and current-state transitions end the chain. Data model services, version
 * history, publication, publication history, import, export, model creation and script editing
 * each get their own group of states; the workflow part covers model history and workflow
 * definition creation.
 */
package com.valbenia.manager.modeling.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.scripting.ScriptingEventNames;
import com.onwbp.base.schema.scripting.ScriptingParameterNames;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.PaneTransition;
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.dma.ui.form.ElementCreationFormPane_AJAX_isSubStringType;
import com.valbenia.manager.core.ajax.panes.UIDMANavigationTree_ServicesForNode;
import com.valbenia.manager.core.ajax.tree.AjaxDataModelTreeExpander;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.rules.actions._resetDataSetCreationContext;
import com.valbenia.manager.core.rules.actions._setExportingArchive;
import com.valbenia.manager.core.rules.dynamics._duplicateModel;
import com.valbenia.manager.core.rules.guard._checkDataModelExportLocation;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.selector._resetSelection;
import com.valbenia.manager.core.views._viewsConfiguration_prepareForAssociationNode;
import com.valbenia.manager.data.rules.condition._createNewInstance;
import com.valbenia.manager.data.rules.condition._createNewModel;
import com.valbenia.manager.data.rules.condition._instanceCreationSubmit_SchemaPathInModule;
import com.valbenia.manager.dma.service.associateService.AssociateServiceFSM;
import com.valbenia.manager.dma.service.convertAnonymousComplexToType.ConvertAnonymousComplexToTypeFSM;
import com.valbenia.manager.dma.service.createComplexType.CreateComplexTypeFSM;
import com.valbenia.manager.dma.service.createElement.CreateElementFSM;
import com.valbenia.manager.dma.service.createSimpleType.CreateSimpleTypeFSM;
import com.valbenia.manager.dma.service.deleteElement.DeleteElementFSM;
import com.valbenia.manager.dma.service.deleteType.DeleteTypeFSM;
import com.valbenia.manager.dma.service.duplicateType.DuplicateTypeFSM;
import com.valbenia.manager.dma.service.moveElement.MoveElementFSM;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarFSM;
import com.valbenia.manager.dma.service.toolbars.createToolbarNode.CreateToolbarNodeFSM;
import com.valbenia.manager.dma.service.toolbars.deleteToolbarNode.DeleteToolbarNodeFSM;
import com.valbenia.manager.dma.service.toolbars.duplicateToolbarNode.DuplicateToolbarNodeFSM;
import com.valbenia.manager.dma.service.toolbars.selectAll.SelectAllToolbarNodeFSM;
import com.valbenia.manager.modeling.rules.action._deleteScript;
import com.valbenia.manager.modeling.rules.action._duplicateScript;
import com.valbenia.manager.modeling.rules.action._modelCreation_prepare;
import com.valbenia.manager.modeling.rules.action._resetScriptContext;
import com.valbenia.manager.modeling.rules.action._workflowDefinitionCreation_prepare;
import com.valbenia.manager.modeling.rules.action.importexport._dataModel_import_FromModule_changeSchemasList;
import com.valbenia.manager.modeling.rules.action.importexport._dataModel_import_FromModule_prepare;
import com.valbenia.manager.modeling.rules.action.importexport._prepareDataModelExportContext;
import com.valbenia.manager.modeling.rules.action.importexport._resetDataModelXSDImportExportContext;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_createDataModelVersion;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_deleteDataModelVersion;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_deleteSelectedDataModelVersion;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_displayAllModelContentOnEvolutions;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_displayElementsIdsOnEvolutions;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_displayElementsLabelOnEvolutions;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_displayOnlyModelUpdatesOnEvolutions;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_exportVersionCheckArchive;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_importVersionCheckArchive;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_performDataModelVersionSelection;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_perpareVersionToExport;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_perpareVersionToImport;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_prepareDataModelContextForNewVersion;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_prepareDataModelPublicationContextForNewPublication;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_prepareDataSetCreationOnPublication;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_preparePublicationToUpdate;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_prepareSourcePublicationForCopy;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_prepareVersionsToCompare;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_publication_create_execute;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_publication_modify_execute;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_publishModel_prepareSimplePublicationMode;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_resetDataModelPublicationContext;
import com.valbenia.manager.modeling.rules.condition._dataModel_export_run;
import com.valbenia.manager.modeling.rules.condition._dataModel_import_failedOnModelInvalid;
import com.valbenia.manager.modeling.rules.condition._dataModel_import_fromModule_run;
import com.valbenia.manager.modeling.rules.condition._dataModel_import_fromRepository_run;
import com.valbenia.manager.modeling.rules.condition._dataModel_import_local_run;
import com.valbenia.manager.modeling.rules.condition._dataModel_import_prepare;
import com.valbenia.manager.modeling.rules.condition._isComputationRule;
import com.valbenia.manager.modeling.rules.condition._predicateEditor_checkPredicate;
import com.valbenia.manager.modeling.rules.condition._scriptEditor_save;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_executeDataSetCreationOnPublication;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_exportVersion;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_importVersion;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_isPublicationFromVersion;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_isSchemaInModuleToPublish;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_publishModel_checkTmpModel;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_publishModel_execute;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_publishModel_hasErrorsComputingDifferences;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_publishModel_hasEvolutionsToDisplay;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_publishModel_isAdvancedPublicationMode;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_publishModel_prepare_execute;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_publishSchemaInModule_execute;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_validateDataModel;
import com.valbenia.manager.modeling.uicomponent.model.scripting.AjaxScriptsTreeExpander;
import com.valbenia.manager.modeling.uicomponent.model.scripting.YUIRules_ServicesForNode;
import com.valbenia.manager.modeling.uicomponent.model.services.AjaxDataModelExportIsDownloading;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelExportDownloadXSD;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelImport_fromModule_change_modulePath;
import com.valbenia.manager.modeling.uicomponent.model.services.UIDataModelImport_fromModule_change_schemasList;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelEvolutions_ServicesForModel;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_evolutions_tree_filtering;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_switch_publicationToUpdate;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelPublication_switch_sourcePublicationForDataSetCopy;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionsHistory_Services;
import com.valbenia.ui.UIHttpConstants;

/**
 * Final subclass of AbstractSubFSM whose only shown member is the defineFsm override. Unqualified
 * names such as sp_sessionIn, Pane_Manager, SubPane_componentInPane, sp_accessDenied,
 * createDuplicateDataSet, archive_prepareExport, and the DMA, DMA_States, WORKFLOW and
 * WORKFLOW_States holders are neither declared nor imported here, so they resolve through the two
 * implemented interfaces, the superclass or this package. Throughout, an sk_ constant names a
 * state when it is added, and the matching sp_ constant is used to position on that state or to
 * target it.
 */
public final class FSMModeling
          extends AbstractSubFSM
       implements ModelingFsmStates, ModelingEventNames
{

   /*-----------------------------------------------------------------------------------------------------------------------------------*/
   /*--- FSM CONFIGURATION                                                                                                           ---*/
   /*-----------------------------------------------------------------------------------------------------------------------------------*/

   @Override
   public final void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException

   {
        
        // Everything starts from sp_sessionIn. defineFsm_dma and defineFsm_workflow both come back
        // to it later to attach session-wide events, and the modeling root added next hangs
        // directly under it.
        fsmFacade.positionToStateVertex(sp_sessionIn);
        // The composite root has to exist before the next call can position into it through its
        // sp_ counterpart. Both branches of the modeling area live inside it.
        fsmFacade.addCompositeState(sk_modeling_root);
        // The braces that follow are plain Java blocks. They show the intended nesting, but
        // closing them does not restore the facade's position, so every helper below repositions
        // explicitly before adding anything.
        fsmFacade.positionToStateVertex(sp_modeling_root);
        {
           // Composite state for the data model branch. defineFsm_dma positions on sp_modeling_dma
           // to add the main, duplication and per-feature composite states, so this addition has
           // to come before that helper runs.
           fsmFacade.addCompositeState(sk_modeling_dma);
           // Composite state for the workflow branch, filled by defineFsm_workflow after it
           // positions on sp_modeling_wf. It is added here, next to the data model branch and
           // before either helper runs.
           fsmFacade.addCompositeState(sk_modeling_wf);
        }
     
     /*--- Data model ---*/
     defineFsm_dma(fsmFacade);

     /*--- Workflow ---*/
     defineFsm_workflow(fsmFacade);


   }

  // Fsm Definition Part : Data Model
  private void defineFsm_dma(FsmBuildFacade fsmFacade) throws ModuleException
  {
      // Services
     defineFSMForDMAServices(fsmFacade);
     
     // Positions the session state vertex.
     fsmFacade.positionToStateVertex(sp_sessionIn);

      /*  --- Ajax events ---*/

     // dmaTree_expand Http event
     fsmFacade.acceptUIHttpRequest(
        DMA.dmaTree_expand, 
        EventParameters.withOneParameter(ajaxTree_lineIndex),
        new AjaxDataModelTreeExpander()) ;

     // dmaTree_collapse Http event
     fsmFacade.acceptUIHttpRequest(
        DMA.dmaTree_collapse, 
        EventParameters.withOneParameter(ajaxTree_lineIndex),
        new AjaxDataModelTreeExpander()) ;     

     // dmaFunctions_isStringOrSubTypeString Http event
     fsmFacade.acceptUIHttpRequest(
        DMA.dmaFunctions_isStringOrSubTypeString, 
        EventParameters.withParameters(new ParameterName[] {
           ModelingParameterNames.DATAMODEL_TYPE_ID,
           ModelingParameterNames.DATAMODEL_TYPE_IS_INTERNAL}),
        new ElementCreationFormPane_AJAX_isSubStringType()) ;     
        
     /*--- Entering transitions ---*/
     
     // startCreateNewModelWait event
     fsmFacade.addTransition(
        DMA.startCreateNewModelWait, 
        EventParameters.withOneParameter(UIHttpConstants.PNAME_SELECT_BRANCH),
        ValidationGuard.Void, 
        new ActionTransition(
           RuleName.forRuleNameInWebProcess(_resetSelection.class),
           new ActionTransition(
              RuleName.forRuleNameInWebProcess(_resetDataSetCreationContext.class),
              new DynamicTransition(
                 RuleName.forRuleNameInWebProcess(_performSelection.class),
                 new ActionTransition(
                   RuleName.forRuleNameInWebProcess(_modelCreation_prepare.class),
                   new ConditionalTransition(
                       RuleName.forRuleNameInWebProcess(_instanceCreationSubmit_SchemaPathInModule.class),
                       new ConstantTransition(DMA_States.sp_modeling_modelCreation_form),
                       new ActionTransition(
                          RuleName.forRuleNameInWebProcess(_resetDataSetCreationContext.class),
                          FSMTransitionsHelper.getTransition_PositionSafe())))))));
     
     // duplicateModel event
     fsmFacade.addTransition(
        DMA.duplicateModel, 
        EventParameters.voidParameters(),
        ValidationGuard.Void, 
        new ConditionalTransition(
           RuleName.forRuleNameInWebProcess(_refreshSelection.class),
           new ActionTransition(
              RuleName.forRuleNameInWebProcess(_resetDataSetCreationContext.class),
              new ConstantTransition(DMA_States.sp_modelDuplication)),
           FSMTransitionsHelper.getTransition_PositionSafe())) ;    
     
     // START - DMV codes
     // Publish model event
     fsmFacade.addTransition(
        DMA.publish_dataModel, 
        EventParameters.voidParameters(),
        ValidationGuard.Void, 
        new ActionTransition(
           RuleName.forRuleNameInWebProcess(_dmv_resetDataModelPublicationContext.class),
           new ConstantTransition(DMA_States.sp_modeling_dma_publish_prepare_wait)));
     // END - DMV codes
     
     // Start selected services
     FSMModelingTransitionsHelper.addModelingServicesStartTransitions(
        fsmFacade);
     
     /*--- DMA Root state---*/
      // Positions the DMA root  state vertex.
     fsmFacade.positionToStateVertex(sp_modeling_dma);
     {
           /*--- States vertices: non composite states ---*/
           fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_main, Pane_Manager);
           // Simple state shown with Pane_Manager while a model is being duplicated. The
           // duplicateModel event on sp_sessionIn enters it only when _refreshSelection succeeds,
           // after resetting the data set creation context. It is left through
           // createDuplicateDataSet or cancelDuplicateDataSet, both registered further down after
           // positioning on sp_modelDuplication.
           fsmFacade.addSimpleState(DMA_States.sk_modelDuplication, Pane_Manager);
           
           /*--- States vertices: composite states ---*/
           fsmFacade.addCompositeState(DMA_States.sk_modeling_modelCreation_root);
           // Composite root for both creating and modifying scripts. defineFsm_scripting positions
           // on sp_modeling_scriptCreation_root to add the documentation, predicate and other step
           // states, which is only possible once this composite exists.
           fsmFacade.addCompositeState(DMA_States.sk_modeling_scriptCreation_root);
           // Composite state for the scripts browser. The scripts_main event on sp_sessionIn
           // resets the script context and targets its main child, which defineFsm_scripting adds
           // after positioning on sp_modeling_scriptsBrowsing.
           fsmFacade.addCompositeState(DMA_States.sk_modeling_scriptsBrowsing );
           // Composite root for publishing a model. defineFsm_dma_publication adds the
           // model-invalid state here, plus a further composite, sk_modeling_dma_publish_main,
           // that holds every other publication step. That includes the prepare-wait state
           // targeted by the publish_dataModel event on sp_sessionIn.
           fsmFacade.addCompositeState(DMA_States.sk_modeling_publishModel_root);      
           // Composite state for the publications history. view_dataModelPublications enters it
           // from sp_sessionIn, and defineFsm_dma_publicationHistory fills it with the list,
           // creation, creation form and description editing states.
           fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_dataModel_publications_history);      
           // Composite state for the versions history, entered by view_dataModelVersions.
           // defineFsm_dma_versionsHistory adds its list, compare and error states, plus three
           // nested composites for export, import and version creation.
           fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_dataModel_versions_history);      
           // Composite state for XSD export. The dataModel_export event on sp_sessionIn goes
           // straight to its prepare child, whose dataModel_export_prepare event validates the
           // model with _dmv_validateDataModel before showing the export form. An invalid model
           // leads to the export model-invalid state instead.
           fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_export);      
           // Composite state for data model import. defineFsm_dma_import nests an import-mode
           // composite inside it, holding the mode choice plus one composite each for local file,
           // module and repository imports.
           fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_import);      
           
           // Exit associationNode.startViewConfiguration
           fsmFacade.addTransition(
              UIHttpConstants.EVENT_ASSOCIATIONNODE_STARTVIEWCONFIGURATION, 
              EventParameters.voidParameters(), 
              ValidationGuard.Void, 
              new ConditionalTransition(
                 RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                 new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_viewsConfiguration_prepareForAssociationNode.class),
                    CurrentStateTransition.getSingleton()),
                 FSMTransitionsHelper.getTransition_PositionSafe())) ;
           
           // Back to sp_sessionIn before the helper calls. defineFsm_dma_mainEvents and
           // defineFSMForDMANavigationTree do not position the facade themselves, so their events
           // land on sp_sessionIn only because they are called right here. Moving either call
           // after a helper that repositions, such as defineFsm_dma_publicationHistory, would
           // attach its events to a different vertex. The other helpers each start with their own
           // positioning, so their relative order does not change where they attach.
           fsmFacade.positionToStateVertex(sp_sessionIn);
           {
              /*--- DMA main events ---*/
              defineFsm_dma_mainEvents(fsmFacade);
              
              /*--- DMA navigation tree ---*/
              defineFSMForDMANavigationTree(fsmFacade);
              
              /*--- DMA publication history ---*/
              // START - DMV codes
              defineFsm_dma_publicationHistory(fsmFacade);
              // defineFsm_dma_versionsHistory leaves the facade positioned deep inside the version
              // import flow, on its success state. This is harmless because every later helper,
              // starting with defineFsm_dma_createModel, begins with its own positionToStateVertex
              // call.
              defineFsm_dma_versionsHistory(fsmFacade);
              // END - DMV codes
              
              /*--- DMA create a new model ---*/
              defineFsm_dma_createModel(fsmFacade);

              /*--- DMA script creation ---*/
              defineFsm_scripting(fsmFacade);
              
              /*--- DMA Model publication ---*/
              // START - DMV codes
              defineFsm_dma_publication(fsmFacade);
              // END - DMV codes

              /*--- DMA import ---*/
              defineFsm_dma_import(fsmFacade); 
              
              /*--- DMA export XSD Schema ---*/
              defineFsm_dma_exportXSD(fsmFacade); 
           }
           
           // Model duplication
           // Positions the model duplication state vertex.
           fsmFacade.positionToStateVertex(DMA_States.sp_modelDuplication);
           {
              // Performs the duplication of the model.
              fsmFacade.addTransition(
                 createDuplicateDataSet, 
                 EventParameters.implicitFromPage(),
                 ValidationGuard.Void, 
                 new ConditionalTransition(
                    RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                    new ConditionalTransition(
                       RuleName.forRuleNameInWebProcess(_duplicateModel.class),
                       new DynamicTransition(
                          RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                          new DynamicTransition(
                             RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                             new ConstantTransition(sp_accessDenied))),
                       CurrentStateChangingContentTransition.getSingleton()),
                    FSMTransitionsHelper.getTransition_PositionSafe()));

              // Cancel the duplication of the model
              fsmFacade.addTransition(
                 cancelDuplicateDataSet, 
                 EventParameters.voidParameters(),
                 ValidationGuard.Void, 
                 new ConditionalTransition(
                    RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                    new ConstantTransition(DMA_States.sp_modeling_dma_main),
                    FSMTransitionsHelper.getTransition_PositionSafe()));
           }
           

     }
     
  }

  // Add fsm part of the data model main events
  private void defineFsm_dma_mainEvents(FsmBuildFacade fsmFacade)
  {
     // scripts_main event
     fsmFacade.addTransition(
        ScriptingEventNames.scripts_main, 
        EventParameters.withOneParameter(ScriptingParameterNames.script_mode),
        ValidationGuard.Void, 
        new ActionTransition(
           RuleName.forRuleNameInWebProcess(_resetScriptContext.class),
           new ConstantTransition(DMA_States.sp_modeling_scriptsBrowsing_main))) ;

     // startCreateScriptConstraint event
     fsmFacade.addTransition(
        ScriptingEventNames.startCreateScriptConstraint, 
        EventParameters.withOneParameter(ScriptingParameterNames.script_mode),
        ValidationGuard.Void, 
        new ActionTransition(
           RuleName.forRuleNameInWebProcess(_resetScriptContext.class),
           new ConstantTransition(DMA_States.sp_modeling_scriptCreation_predicateStep))) ;

     // start_predicate_configuration event
     fsmFacade.addTransition(
        ScriptingEventNames.start_predicate_configuration, 
        EventParameters.withOneParameter(ScriptingParameterNames.script_mode),
        ValidationGuard.Void, 
        new ActionTransition(
           RuleName.forRuleNameInWebProcess(_resetScriptContext.class),
           new ConstantTransition(DMA_States.sp_modeling_scriptModification_predicateStep))) ;

     // view_dataModelPublications event
     fsmFacade.addTransition(
        DMA.view_dataModelPublications, 
        EventParameters.voidParameters(),
        ValidationGuard.Void, 
        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_publications_history_main)) ;

     // view_dataModelVersions event
     fsmFacade.addTransition(
        DMA.view_dataModelVersions, 
        EventParameters.voidParameters(),
        ValidationGuard.Void, 
        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main)) ;

     // dataModel_export event
     fsmFacade.addTransition(
        DMA.dataModel_export, 
        EventParameters.voidParameters(),
        ValidationGuard.Void, 
        new ConstantTransition(DMA_States.sp_modeling_dma_export_prepare)) ;

     // dataModel_import_local event
     fsmFacade.addTransition(
        DMA.dataModel_import_local, 
        EventParameters.voidParameters(),
        ValidationGuard.Void, 
        new ActionTransition(
           RuleName.forRuleNameInWebProcess(_resetDataModelXSDImportExportContext.class),
           new ConstantTransition(DMA_States.sp_modeling_dma_import_mode_main))) ;
  }

  // Add fsm part of the data model navigation tree
  private void defineFSMForDMANavigationTree(FsmBuildFacade fsmFacade) throws ModuleException
  {
     // This request attaches to whatever vertex is current when it runs, which is sp_sessionIn
     // because of the call order in defineFsm_dma. It carries the same ajaxTree_lineIndex
     // parameter as the tree expand and collapse requests, and UIDMANavigationTree_ServicesForNode
     // builds the response for the node at that line.
     fsmFacade.acceptUIHttpRequest(
        DMA.navigationTree_servicesForNode, 
        EventParameters.withOneParameter(ajaxTree_lineIndex),
        new UIDMANavigationTree_ServicesForNode()) ;    
  }


  // Add fsm used by data model services
  private void defineFSMForDMAServices(FsmBuildFacade fsmFacade) throws ModuleException
  {
     // Each data model service builds its own part of the machine by calling defineFsm with a
     // fresh instance on the same facade. This method runs before defineFsm_dma positions the
     // facade, so the last position set at this point is sp_modeling_root, from defineFsm. A
     // service that adds states or events without positioning first would attach them there. A
     // ModuleException from any service stops the services after it and propagates out of
     // defineFsm.
     new CreateComplexTypeFSM().defineFsm(
        fsmFacade) ;
     
     new CreateSimpleTypeFSM().defineFsm(
        fsmFacade) ;
     
     new DeleteTypeFSM().defineFsm(
        fsmFacade) ;
     
     new DuplicateTypeFSM().defineFsm(
        fsmFacade) ;
     
     new ConvertAnonymousComplexToTypeFSM().defineFsm(
        fsmFacade) ;
     
     new CreateElementFSM().defineFsm(
        fsmFacade) ;
     
     new DeleteElementFSM().defineFsm(
        fsmFacade) ;
     
     new MoveElementFSM().defineFsm(
        fsmFacade) ;
     
     new AssociateServiceFSM().defineFsm(
        fsmFacade) ;
     
     // The toolbar node services (delete, duplicate, create, associate and select all) are built
     // with the same pattern, and from the same starting facade position, as the type and element
     // services above.
     new DeleteToolbarNodeFSM().defineFsm(
        fsmFacade) ;
     
     new DuplicateToolbarNodeFSM().defineFsm(
        fsmFacade) ;
     
     new CreateToolbarNodeFSM().defineFsm(
        fsmFacade) ;
     
     new AssociateToolbarFSM().defineFsm(
        fsmFacade) ;
     
     new SelectAllToolbarNodeFSM().defineFsm(
        fsmFacade) ;
  }
  
   // START - DMV codes
   // Fsm Definition Part : Data Model Version
   private void defineFsm_dma_versionsHistory(FsmBuildFacade fsmFacade) throws ModuleException
   {
      /*--- Root state: Version history ---*/
      fsmFacade.positionToStateVertex(
         DMA_States.sp_modeling_dma_dataModel_versions_history) ;
      {
         /*--- States vertices ---*/
         fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_versions_history_main, Pane_Manager);
         // Comparison state. The list's dataModel_version_service_compare event reaches it when
         // _dmv_prepareVersionsToCompare succeeds. Its own vertex gets a cancel back to the list
         // and the evolutions menu requests from defineFSM_dma_compareVersions_menu.
         fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_versions_history_compare, Pane_Manager);
         // Error state, reached when preparing a comparison fails and
         // _dmv_publishModel_hasErrorsComputingDifferences holds. If that rule does not hold
         // either, the compare event returns to the list. Its only event is the compare_cancel
         // also used on the compare state.
         fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_versions_history_differences_errors_display, Pane_Manager);
         // Nested composite for exporting a version archive. Its select-location and success
         // children are added by defineFsm_dma_importExportArchive, which this method calls last,
         // after all three composites exist.
         fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_dataModel_versions_history_export) ;
         // Nested composite for importing a version archive. It mirrors the export composite, with
         // select-location and success children added in defineFsm_dma_importExportArchive.
         fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_dataModel_versions_history_import) ;
         // Nested composite holding the version creation form. The form is added further down,
         // after positioning on sp_modeling_dma_dataModel_versions_history_createVersion, and the
         // list's createVersion event targets it directly.
         fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_dataModel_versions_history_createVersion) ;
         
         // Positions vertex into the versions history state vertex.
         fsmFacade.positionToStateVertex(
            DMA_States.sp_modeling_dma_dataModel_versions_history_main) ;
         {
            // Http services definition
            // ------------------------ 
            {
               // Menu request for one data model, keyed by DATAMODEL_HOME_ID, with
               // DmvUIDataModelVersionsHistory_Services building the response. It attaches to the
               // list state rather than to the versions history composite, because the facade is
               // positioned on the list's vertex here.
               fsmFacade.acceptUIHttpRequest(
                  DMA.dataModel_version_service_menu, 
                  EventParameters.withOneParameter(ModelingParameterNames.DATAMODEL_HOME_ID),
                  new DmvUIDataModelVersionsHistory_Services()) ;
            }

            // Events definition: Creation
            // --------------------------- 
            {
               // Opening the creation form first resets the publication context with
               // _dmv_resetDataModelPublicationContext, then lets
               // _dmv_prepareDataModelContextForNewVersion decide. When it succeeds the form state
               // is shown; otherwise the position-safe transition from FSMTransitionsHelper is
               // used. The reset runs on every outcome and before the preparation, so the form
               // does not start from context left by the compare or publish flows, which reset and
               // use the same context.
               fsmFacade.addTransition(
                  DMA.dataModel_version_service_createVersion, 
                  EventParameters.withOneParameter(ModelingParameterNames.DATAMODEL_HOME_ID),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_resetDataModelPublicationContext.class),
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dmv_prepareDataModelContextForNewVersion.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_createVersion_form),
                        FSMTransitionsHelper.getTransition_PositionSafe()))) ;
            }

            // Events definition: Delete version
            // --------------------------- 
            {
               // Deletes the single version named by DATAMODEL_VERSION_NAME, then shows the list
               // again. The ActionTransition has no failure branch, so whatever
               // _dmv_deleteDataModelVersion does with an unknown name, the user lands back on the
               // versions list.
               fsmFacade.addTransition(
                  DMA.dataModel_version_service_delete, 
                  EventParameters.withOneParameter(ModelingParameterNames.DATAMODEL_VERSION_NAME),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_deleteDataModelVersion.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main))) ;

               // Bulk variant that takes DATAMODEL_VERSIONS_SELECTION instead of a single name.
               // Like the single delete, it returns to the list on every outcome, and the same
               // selection parameter also feeds the compare event below.
               fsmFacade.addTransition(
                  DMA.dataModel_version_service_delete_selection, 
                  EventParameters.withOneParameter(ModelingParameterNames.DATAMODEL_VERSIONS_SELECTION),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_deleteSelectedDataModelVersion.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main))) ;
            }
            
            // Events definition: Comparison - Default
            // --------------------------- 
            {
               // Comparison chain, traced: the publication context is reset, then
               // _dmv_prepareVersionsToCompare runs. If it succeeds, the compare state is shown.
               // If it fails, _dmv_publishModel_hasErrorsComputingDifferences decides: true leads
               // to the differences-errors state, false back to the list. So a failed preparation
               // that recorded no difference errors just returns to the list. The error rule is
               // the one the publication flow also uses, and the reset comes first so the check
               // reads context produced by this comparison.
               fsmFacade.addTransition(
                  DMA.dataModel_version_service_compare, 
                  EventParameters.withOneParameter(ModelingParameterNames.DATAMODEL_VERSIONS_SELECTION),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_resetDataModelPublicationContext.class),
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dmv_prepareVersionsToCompare.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_compare),
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dmv_publishModel_hasErrorsComputingDifferences.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_differences_errors_display),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main))))) ;

            }

            
            // Events definition: Selection of the current version
            // --------------------------- 
            {
               // Selecting the current version takes the data model home id plus the functional
               // category, branch and instance selection parameters.
               // _dmv_performDataModelVersionSelection runs first. Then _performSelection drives a
               // DynamicTransition whose nested transition is the versions list, so both rules see
               // the same request parameters, in that order.
               fsmFacade.addTransition(
                  DMA.dataModel_version_service_defineCurrentVersion, 
                  EventParameters.withParameters(new ParameterName[] {
                     ModelingParameterNames.DATAMODEL_HOME_ID,
                     UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                     UIHttpConstants.PNAME_SELECT_BRANCH,
                     UIHttpConstants.PNAME_SELECT_INSTANCE}),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_performDataModelVersionSelection.class),
                     new DynamicTransition(
                        RuleName.forRuleNameInWebProcess(_performSelection.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main)))) ;
            }              
            
            // Events definition: Export
            // --------------------------- 
            {
               // Preparing an export takes only the functional category and branch parameters.
               // _dmv_perpareVersionToExport runs, and because the action has no failure branch,
               // the flow always moves on to the export location step inside the export composite.
               fsmFacade.addTransition(
                  DMA.dataModel_version_service_prepareExport, 
                  EventParameters.withParameters(new ParameterName[] {
                     UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                     UIHttpConstants.PNAME_SELECT_BRANCH}),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_perpareVersionToExport.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_export_selectLocation))) ;                  
            }              
            
            // Events definition: Import
            // --------------------------- 
            {
               // Same shape as the export preparation. _dmv_perpareVersionToImport runs, and the
               // flow always moves on to the import location step defined in
               // defineFsm_dma_importExportArchive.
               fsmFacade.addTransition(
                  DMA.dataModel_version_service_prepareImport, 
                  EventParameters.withParameters(new ParameterName[] {
                     UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                     UIHttpConstants.PNAME_SELECT_BRANCH}),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_perpareVersionToImport.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_import_selectLocation))) ;                  
            }              
            
         }       
         
         // Positions vertex into the "compare versions" state vertex.
         fsmFacade.positionToStateVertex(
            DMA_States.sp_modeling_dma_dataModel_versions_history_compare) ;
         {
            // Events definition
            // ----------------- 
            {
               // Leaving the comparison returns straight to the list without resetting the
               // publication context. Each later entry that uses that context, whether compare,
               // create version or publish, resets it first.
               fsmFacade.addTransition(
                  DMA.dataModel_version_service_compare_cancel, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void, 
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main));
            }
                
            // Menu services
            defineFSM_dma_compareVersions_menu(fsmFacade) ;  
         }  

         // Positions vertex into the create new version state vertex.
         fsmFacade.positionToStateVertex(
            DMA_States.sp_modeling_dma_dataModel_versions_history_createVersion) ;
         {
            /*--- States vertices: non composite states ---*/
            // Creation version
            fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_versions_history_createVersion_form, Pane_Manager) ;
            
            // Positions vertex into the create new version form state vertex.
            fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_dataModel_versions_history_createVersion_form) ;
            {
               // Events definition
               // ----------------- 
               {               
                  // Cancel
                  fsmFacade.addTransition(
                     DMA.dataModel_version_service_cancelVersionCreation, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_dmv_resetDataModelPublicationContext.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main)));
                  
                  // Version creation submission
                  fsmFacade.addTransition(
                     DMA.dataModel_version_service_submitVersionCreation, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_dmv_createDataModelVersion.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main)));
               }
            }
         }

         // Positions vertex into the differences and errors display state vertex.
         fsmFacade.positionToStateVertex(
            DMA_States.sp_modeling_dma_dataModel_versions_history_differences_errors_display) ;
         {
            // Events definition
            // ----------------- 
            {
               // Same event and target as on the compare state. This vertex is a separate sibling
               // of the compare state, so it needs its own registration even though the handling
               // is identical.
               fsmFacade.addTransition(
                  DMA.dataModel_version_service_compare_cancel, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void, 
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main));
            }
         }
         
         // States for import and export
         defineFsm_dma_importExportArchive(fsmFacade) ;
      }   
   }
   
   /**
    * Fills the export and import composites of the versions history with two mirrored flows, each
    * with a location step and a success step. Cancel on either step returns to the versions list.
    * The submit-location wait event is guarded by a ValidationGuardSequence holding the archive
    * check rule and then keeps the current state. The run event lets _dmv_exportVersion or
    * _dmv_importVersion choose between the success step and the versions list. Both composites
    * must already exist; defineFsm_dma_versionsHistory adds them before calling this method.
    */
   private void defineFsm_dma_importExportArchive(FsmBuildFacade fsmFacade) throws ModuleException
   {
      // Export
      {
         // Positions vertex into the export state vertex.
         fsmFacade.positionToStateVertex(
            DMA_States.sp_modeling_dma_dataModel_versions_history_export) ;
         {
            /*--- States vertices: non composite states ---*/
            // Location selection step
            fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_versions_history_export_selectLocation, Pane_Manager);

            // Success
            fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_versions_history_export_success, Pane_Manager);
            
            // Positions vertex into the export location selection state vertex.
            fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_dataModel_versions_history_export_selectLocation) ;
            {
               // Events definition
               // ----------------- 
               {
                  // Cancel
                  fsmFacade.addTransition(
                     DMA.dataModel_version_service_cancelExport, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main));
                  
                  // Export location selection
                  fsmFacade.addTransition(
                     DMA.dataModel_version_service_export_submitLocation_wait, 
                     EventParameters.implicitFromPage(),
                     new ValidationGuardSequence()
                     .add(RuleName.forRuleNameInWebProcess(_dmv_exportVersionCheckArchive.class)),
                     CurrentStateTransition.getSingleton());

                  // Export execution
                  fsmFacade.addTransition(
                     DMA.dataModel_version_service_export_doExport, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dmv_exportVersion.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_export_success),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main))
                     );
               }
            }

            // Positions vertex into the export success state vertex.
            fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_dataModel_versions_history_export_success) ;
            {
               // Events definition
               // ----------------- 
               {
                  // Cancel
                  fsmFacade.addTransition(
                     DMA.dataModel_version_service_cancelExport, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main));
               }
            }
         }   
      }

      // Import
      {
         // Positions vertex into the import state vertex.
         fsmFacade.positionToStateVertex(
            DMA_States.sp_modeling_dma_dataModel_versions_history_import) ;
         {
            /*--- States vertices: non composite states ---*/
            // Location selection step
            fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_versions_history_import_selectLocation, Pane_Manager);

            // Success
            fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_versions_history_import_success, Pane_Manager);
            
            // Positions vertex into the import location selection state vertex.
            fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_dataModel_versions_history_import_selectLocation) ;
            {
               // Events definition
               // ----------------- 
               {
                  // Cancel
                  fsmFacade.addTransition(
                     DMA.dataModel_version_service_cancelImport, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main));
                  
                  // Import location selection
                  fsmFacade.addTransition(
                     DMA.dataModel_version_service_import_submitLocation_wait, 
                     EventParameters.implicitFromPage(),
                     new ValidationGuardSequence()
                     .add(RuleName.forRuleNameInWebProcess(_dmv_importVersionCheckArchive.class)),
                     CurrentStateTransition.getSingleton());

                  // Import execution
                  fsmFacade.addTransition(
                     DMA.dataModel_version_service_import_doImport, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dmv_importVersion.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_import_success),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main))
                     );
               }
            }

            // Positions vertex into the import success state vertex.
            fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_dataModel_versions_history_import_success) ;
            {
               // Events definition
               // ----------------- 
               {
                  // Cancel
                  fsmFacade.addTransition(
                     DMA.dataModel_version_service_cancelImport, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_versions_history_main));
               }
            }
         }   
      }
   }
   
   // Add fsm for the evolutions menu used when comparing versions
   private void defineFSM_dma_compareVersions_menu(FsmBuildFacade fsmFacade)
   {
         
      // - publish_dataModel_evolutions_service_menu Http event
      fsmFacade.acceptUIHttpRequest(
         DMA.publish_dataModel_evolutions_service_menu, 
         EventParameters.withParameters(new ParameterName[] {
            ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID,
            ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL}),
         new DmvUIDataModelEvolutions_ServicesForModel()) ;

      // - Show all the model content
      fsmFacade.acceptUIHttpRequest(
         DMA.publish_dataModel_evolutions_service_menu_showAll, 
         EventParameters.withParameters(new ParameterName[] {
            ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID,
            ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL}),
         new _dmv_displayAllModelContentOnEvolutions(),
         new DmvUIDataModelPublication_evolutions_tree_filtering()) ;

      // - Show only the model updates
      fsmFacade.acceptUIHttpRequest(
         DMA.publish_dataModel_evolutions_service_menu_showOnlyUpdates, 
         EventParameters.withParameters(new ParameterName[] {
            ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID,
            ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL}),
         new _dmv_displayOnlyModelUpdatesOnEvolutions(),
         new DmvUIDataModelPublication_evolutions_tree_filtering()) ;

      // - Display the elements ids
      fsmFacade.acceptUIHttpRequest(
         DMA.publish_dataModel_evolutions_service_menu_display_Ids, 
         EventParameters.withParameters(new ParameterName[] {
            ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID,
            ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL}),
         new _dmv_displayElementsIdsOnEvolutions(),
         new DmvUIDataModelPublication_evolutions_tree_filtering()) ;

      // - Display the elements labels
      fsmFacade.acceptUIHttpRequest(
         DMA.publish_dataModel_evolutions_service_menu_display_Labels, 
         EventParameters.withParameters(new ParameterName[] {
            ModelingParameterNames.PUBLICATION_EVOLUTIONS_MODEL_ID,
            ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL}),
         new _dmv_displayElementsLabelOnEvolutions(),
         new DmvUIDataModelPublication_evolutions_tree_filtering()) ;
      
   
   }
    
   // Fsm Definition Part : Publish Model
   private void defineFsm_dma_publication(FsmBuildFacade fsmFacade) throws ModuleException
   {
     /*--- Root state: Publish model ---*/
      fsmFacade.positionToStateVertex(
         DMA_States.sp_modeling_publishModel_root) ;
      {
         /*--- States vertices: non composite states ---*/
         // Model is invalid
         fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_model_invalid, Pane_Manager);
         
         // Add a composite state through which we will always go.
         // We do this in order to always use the same "transition" to return to the
         // publications history main step.
         fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_publish_main);
         
         // Positions vertex into the main composite state vertex.
         fsmFacade.positionToStateVertex(
            DMA_States.sp_modeling_dma_publish_main) ;
         {
            // States definition
            // ----------------- 
            {
               // Prepare wait
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_prepare_wait, Pane_Manager);
               
               // Schema in a module information display
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_schemaInModule_information, Pane_Manager);
               
               // Form main
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_form_main, Pane_Manager);
               
               // Publish in a new version
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_version, Pane_Manager);
                              
               // Prepare failed
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_prepare_failed, Pane_Manager);
                              
               // Execute wait
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_execute_wait, Pane_Manager);
               
               // Execute wait for a schema in a module
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_inModule_execute_wait, Pane_Manager);
               
               // Success
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_success_refreshSelection, Pane_Manager);
                              
               // Evolutions display
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_evolutions_display, Pane_Manager);
                                 
               // Evolutions errors display
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_evolutions_errors_display, Pane_Manager);
               
               // Publication confirmation
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_model_confirmation, Pane_Manager);
               
               // Creation data set
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_dataSetCreation, Pane_Manager);
               
               // Creation data set wait
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_dataSetCreation_wait, Pane_Manager);

               // Creation data set success
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_dataSetCreation_success, Pane_Manager);
               
               // Creation data set failed
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_publish_dataSetCreation_failed, Pane_Manager);
            }
            
            {
               // Publish execution transition
               Transition transitionForEvolutions = 
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_publishModel_checkTmpModel.class),
                        new ConditionalTransition(
                           RuleName.forRuleNameInWebProcess(_dmv_publishModel_hasEvolutionsToDisplay.class),
                           new ConstantTransition(DMA_States.sp_modeling_dma_publish_evolutions_display),
                           new ConditionalTransition(
                              RuleName.forRuleNameInWebProcess(_dmv_publishModel_hasErrorsComputingDifferences.class),
                              new ConstantTransition(DMA_States.sp_modeling_dma_publish_evolutions_errors_display),
                              new ConditionalTransition(
                                 RuleName.forRuleNameInWebProcess(_dmv_isPublicationFromVersion.class),
                                 new ConstantTransition(DMA_States.sp_modeling_dma_publish_execute_wait),
                                 new ConstantTransition(DMA_States.sp_modeling_dma_publish_version))))
                        , new ConstantTransition(DMA_States.sp_modeling_dma_publish_prepare_failed));
                  
               // Entry chain for ordinary publications. In advanced mode the user goes to the
               // publication form first, whose information_submit event later reuses
               // transitionForEvolutions. Otherwise _dmv_publishModel_prepareSimplePublicationMode
               // runs and transitionForEvolutions decides at once. A failed temporary-model check
               // leads to prepare_failed; otherwise evolutions to display, then difference errors,
               // then publication-from-version are tested in that order. Example: simple mode,
               // valid temporary model, no evolutions, no errors and not from a version ends on
               // the publish-version state. These Transition objects are shared by several events,
               // so changing one changes all of them.
               Transition transitionForPublishingAsPublication = 
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_publishModel_isAdvancedPublicationMode.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_publish_form_main),
                     new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_dmv_publishModel_prepareSimplePublicationMode.class),
                        transitionForEvolutions));
               
               // Publish execution transition
               Transition transitionForPublishingAsSchemaInModule =
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_publishModel_checkTmpModel.class),
                        new ConditionalTransition(
                           RuleName.forRuleNameInWebProcess(_dmv_publishModel_hasEvolutionsToDisplay.class),
                           new ConstantTransition(DMA_States.sp_modeling_dma_publish_evolutions_display),
                           new ConditionalTransition(
                              RuleName.forRuleNameInWebProcess(_dmv_publishModel_hasErrorsComputingDifferences.class),
                              new ConstantTransition(DMA_States.sp_modeling_dma_publish_evolutions_errors_display),
                              new ConstantTransition(DMA_States.sp_modeling_dma_publish_schemaInModule_information)))
                        , new ConstantTransition(DMA_States.sp_modeling_dma_publish_prepare_failed));
               
               // Entering transitions
               // Publish model prepare event
               fsmFacade.addTransition(
                  DMA.publish_dataModel_prepare, 
                  EventParameters.implicitFromPage(),
                  ValidationGuard.Void,
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_validateDataModel.class),
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dmv_publishModel_prepare_execute.class),
                        new ConditionalTransition(
                           RuleName.forRuleNameInWebProcess(_dmv_isSchemaInModuleToPublish.class),
                           transitionForPublishingAsSchemaInModule,
                           transitionForPublishingAsPublication)
                        , new ConstantTransition(DMA_States.sp_modeling_dma_publish_prepare_failed)
                     ), new ConstantTransition(DMA_States.sp_modeling_dma_publish_model_invalid)));  
               
               // Entering transitions
               // Schema in module publication wait event
               fsmFacade.addTransition(
                  DMA.publish_schemaInModule_wait, 
                  EventParameters.implicitFromPage(),
                  ValidationGuard.Void, 
                  new ConstantTransition(DMA_States.sp_modeling_dma_publish_inModule_execute_wait)); 

               // Execute schema in module publication
               fsmFacade.addTransition(
                  DMA.publish_schemaInModule, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void, 
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_publishSchemaInModule_execute.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_publish_model_confirmation),
                     FSMTransitionsHelper.getTransition_PositionSafe())); 
               
               // Entering transitions
               // Publication information submit event
               fsmFacade.addTransition(
                  DMA.publish_dataModel_information_submit, 
                  EventParameters.implicitFromPage(),
                  ValidationGuard.Void, 
                  transitionForEvolutions);  
               
               // Entering transitions
               // Publish model evolutions accept event
               fsmFacade.addTransition(
                  DMA.publish_dataModel_evolutions_accept, 
                  EventParameters.implicitFromPage(),
                  ValidationGuard.Void, 
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_isSchemaInModuleToPublish.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_publish_schemaInModule_information),
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dmv_isPublicationFromVersion.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_publish_execute_wait),
                        new ConstantTransition(DMA_States.sp_modeling_dma_publish_version))));  

               // Entering transitions
               // Publish model version back event
               fsmFacade.addTransition(
                  DMA.publish_dataModel_version_back, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void, 
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_publishModel_hasEvolutionsToDisplay.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_publish_evolutions_display),
                     new ConstantTransition(DMA_States.sp_modeling_dma_publish_form_main)));  
               
               // Entering transitions
               // Publish model execute wait event
               fsmFacade.addTransition(
                  DMA.publish_dataModel_execute_wait, 
                  EventParameters.implicitFromPage(),
                  ValidationGuard.Void, 
                  new ConstantTransition(DMA_States.sp_modeling_dma_publish_execute_wait));  

               // Entering transitions
               // Publish model execute event
               fsmFacade.addTransition(
                  DMA.publish_dataModel_execute, 
                  EventParameters.implicitFromPage(),
                  ValidationGuard.Void, 
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_publishModel_checkTmpModel.class),
                        new ConditionalTransition(
                           RuleName.forRuleNameInWebProcess(_dmv_publishModel_execute.class),
                           new ConstantTransition(DMA_States.sp_modeling_dma_publish_model_confirmation),
                           new ConstantTransition(DMA_States.sp_modeling_dma_publish_form_main))
                        , new ConstantTransition(DMA_States.sp_modeling_dma_publish_prepare_failed)
                     ));  
               
               // Exit transition
               // Terminate publication
               fsmFacade.addTransition(
                  DMA.publish_dataModel_terminate, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void,
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_resetDataModelPublicationContext.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_main)));
               
               // At confirmation step, creation of a data set
               fsmFacade.addTransition(
                  DMA.publish_dataModel_create_dataSet, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void,
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_prepareDataSetCreationOnPublication.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_publish_dataSetCreation)));
               
               // At confirmation step, back to the step of data set creation
               fsmFacade.addTransition(
            		  DMA.publish_dataModel_create_dataSet_backTo, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void,
                  new ConstantTransition(DMA_States.sp_modeling_dma_publish_dataSetCreation));

               // At data set creation step, wait for the data set creation
               fsmFacade.addTransition(
            		  DMA.publish_dataModel_create_dataSet_wait, 
                  EventParameters.implicitFromPage(),
                  ValidationGuard.Void,
                  new ConstantTransition(DMA_States.sp_modeling_dma_publish_dataSetCreation_wait));
               
               // At data set creation step, data set execution
               fsmFacade.addTransition(
            		  DMA.publish_dataModel_create_dataSet_execute, 
                  EventParameters.implicitFromPage(),
                  ValidationGuard.Void,
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_executeDataSetCreationOnPublication.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_publish_dataSetCreation_success),
                     new ConstantTransition(DMA_States.sp_modeling_dma_publish_dataSetCreation_failed)));
            }
         }  
         
         // Services
         // --------
         {
            // Switch of the publication to update
            fsmFacade.acceptUIHttpRequest(
                  DMA.publish_dataModel_switch_publicationToUpdate, 
                  EventParameters.withOneParameter(ModelingParameterNames.PUBLICATION_NAME),
                  new _dmv_preparePublicationToUpdate(),
                  new DmvUIDataModelPublication_switch_publicationToUpdate()) ;

            // Switch of the source publication for the data set copy
            fsmFacade.acceptUIHttpRequest(
            		DMA.publish_dataModel_switch_sourcePublicationForDataSetCopy, 
                  EventParameters.withOneParameter(ModelingParameterNames.PUBLICATION_SOURCE_PUBLICATION_FOR_DATASET_COPY),
                  new _dmv_prepareSourcePublicationForCopy(),
                  new DmvUIDataModelPublication_switch_sourcePublicationForDataSetCopy()) ;
            
            
            // Http services definition
            defineFSM_dma_compareVersions_menu(fsmFacade) ;
         }
      }
      
   }
   
   
   // Fsm Definition Part : Data Model Publication History
   private void defineFsm_dma_publicationHistory(FsmBuildFacade fsmFacade) throws ModuleException
   {
     /*--- Root state: Publications history ---*/
      fsmFacade.positionToStateVertex(
            DMA_States.sp_modeling_dma_dataModel_publications_history) ;
      {
         /*--- States vertices: non composite states ---*/
         fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_publications_history_main, Pane_Manager);
         // Reached from the history list by startPublicationCreation, after the publication
         // context is reset. On this vertex, startPublicationCreation_prepare, sent with the
         // page's parameters, runs _dmv_prepareDataModelPublicationContextForNewPublication and
         // moves on to the form. There is no condition, so the form is shown whatever the
         // preparation does.
         fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_publications_history_createNewPublication, Pane_Manager);
         // Creation form. publication_create_cancel resets the publication context and returns to
         // the list. publication_create_execute runs _dmv_publication_create_execute and also
         // returns to the list on every outcome, since ActionTransition has no failure branch.
         fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_publications_history_createNewPublication_form, Pane_Manager);
         // Description editing is entered from the list with PUBLICATION_NAME: the context is
         // reset, then _dmv_preparePublicationToUpdate loads that publication. Cancel reuses the
         // publication_create_cancel event name, registered again on this vertex.
         // publication_modifyDescription saves through _dmv_publication_modify_execute before
         // returning to the list.
         fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_dataModel_publications_history_editDescription, Pane_Manager);
         
         // Positions vertex into the publications history state vertex.
         fsmFacade.positionToStateVertex(
            DMA_States.sp_modeling_dma_dataModel_publications_history_main) ;
         {
            // Events definition
            // ----------------- 
            {
               // startPublicationCreation event
               fsmFacade.addTransition(
                  DMA.startPublicationCreation, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_resetDataModelPublicationContext.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_publications_history_createNewPublication))); 
               // publications_services editDescription event
               fsmFacade.addTransition(
                  DMA.publications_services_editDescription, 
                  EventParameters.withOneParameter(ModelingParameterNames.PUBLICATION_NAME),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_dmv_resetDataModelPublicationContext.class),
                     new ActionTransition( 
                        RuleName.forRuleNameInWebProcess(_dmv_preparePublicationToUpdate.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_publications_history_editDescription)))); 
               
            }
         }
         
         // Positions the vertex on the "publication creation" state vertex.
         fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_dataModel_publications_history_createNewPublication) ;
         {
            // Entering transitions
            // ----------------
            {
               // startPublicationCreation_prepare event
               fsmFacade.addTransition(
                  DMA.startPublicationCreation_prepare, 
                  EventParameters.implicitFromPage(),
                  ValidationGuard.Void, 
                  new ActionTransition(
                      RuleName.forRuleNameInWebProcess(_dmv_prepareDataModelPublicationContextForNewPublication.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_publications_history_createNewPublication_form))); 
            }
         }
         
         // Positions the vertex on the "publication creation form" state vertex.
         fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_dataModel_publications_history_createNewPublication_form) ;
         {
            // Events definition
            // ----------------- 
            {
               // publication_create_cancel event
               fsmFacade.addTransition(
                  DMA.publication_create_cancel, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void, 
                  new ActionTransition( 
                     RuleName.forRuleNameInWebProcess(_dmv_resetDataModelPublicationContext.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_publications_history_main))); 
                        
               // publication_create_execute event
               fsmFacade.addTransition(
                  DMA.publication_create_execute, 
                  EventParameters.implicitFromPage(),
                  ValidationGuard.Void, 
                  new ActionTransition( 
                     RuleName.forRuleNameInWebProcess(_dmv_publication_create_execute.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_publications_history_main))); 
            }
         }  
         
         // Positions the vertex on the "edit description" state vertex.
         fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_dataModel_publications_history_editDescription) ;
         {
            // Events definition
            // ----------------- 
            {
               // publication_create_cancel event
               fsmFacade.addTransition(
                  DMA.publication_create_cancel, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void, 
                  new ActionTransition( 
                     RuleName.forRuleNameInWebProcess(_dmv_resetDataModelPublicationContext.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_publications_history_main))); 
                        
               // publication_modifyDescription event
               fsmFacade.addTransition(
                  DMA.publication_modifyDescription, 
                  EventParameters.implicitFromPage(),
                  ValidationGuard.Void, 
                  new ActionTransition( 
                     RuleName.forRuleNameInWebProcess(_dmv_publication_modify_execute.class),
                     new ConstantTransition(DMA_States.sp_modeling_dma_dataModel_publications_history_main))); 
            }
             
         }  
      }          
   }
   // END - DMV codes
   
   // Fsm Definition Part : Data Model Import
   private void defineFsm_dma_import(FsmBuildFacade fsmFacade) throws ModuleException
   {
      // Import
      {
         // Positions vertex into the import state vertex.
         fsmFacade.positionToStateVertex(
            DMA_States.sp_modeling_dma_import) ;
         {
            /*--- States vertices: composite states ---*/
            fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_import_mode);
            
            // Positions vertex into the mode state vertex.
            fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_import_mode) ;
            {
               /*--- States vertices ---*/
                  fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_import_mode_main, Pane_Manager);
               // Local file import. dataModel_import_local on the mode-choice vertex resets the
               // XSD import/export context and shows the local main state. The same event name is
               // also registered on sp_sessionIn in defineFsm_dma_mainEvents, where it resets the
               // context and goes to the mode choice instead, so the two registrations lead to
               // different targets.
               fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_import_local);
               // Import from a module. Entering it resets the XSD import/export context and then
               // runs _dataModel_import_FromModule_prepare, in that order, so the preparation
               // works on a freshly reset context.
               fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_import_fromModule);
               // Import from the repository. Entering it only resets the XSD import/export
               // context, with no separate preparation rule, before showing its main state.
               fsmFacade.addCompositeState(DMA_States.sk_modeling_dma_import_fromRepository);
             
               // Positions vertex into the mode main state vertex.
               fsmFacade.positionToStateVertex(
                  DMA_States.sp_modeling_dma_import_mode_main) ;
               {
                  // When entering a new import execution, reset context of XSD import / export
                  
                  // dataModel_import_local event
                  fsmFacade.addTransition(
                     DMA.dataModel_import_local, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_resetDataModelXSDImportExportContext.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_import_local_main))) ; 
                  
                  // dataModel_import_fromModule event
                  fsmFacade.addTransition(
                     DMA.dataModel_import_fromModule, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_resetDataModelXSDImportExportContext.class),
                        new ActionTransition(
                           RuleName.forRuleNameInWebProcess(_dataModel_import_FromModule_prepare.class),
                           new ConstantTransition(DMA_States.sp_modeling_dma_import_fromModule_main)))) ; 

                  // dataModel_import_fromRepository event
                  fsmFacade.addTransition(
                     DMA.dataModel_import_fromRepository, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ActionTransition(
                           RuleName.forRuleNameInWebProcess(_resetDataModelXSDImportExportContext.class),
                           new ConstantTransition(DMA_States.sp_modeling_dma_import_fromRepository_main))) ; 
                  
               }
            }     

            // Positions vertex into the local import state vertex.
            fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_import_local) ;
            {
               // From local file
               // ---------------
               {
                  /*--- States vertices: non composite states ---*/
                  fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_import_local_main, Pane_Manager);
                  // The run and cancel events below attach to sp_modeling_dma_import_local_main,
                  // not to the local composite. Cancel resets the XSD import/export context and
                  // returns to the mode choice, so choosing another mode afterwards also starts
                  // from a reset context.
                  fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_import_local_result, Pane_Manager);         
                  // Reached only through the failure path of the local run's preparation:
                  // _dataModel_import_prepare fails and _dataModel_import_failedOnModelInvalid
                  // holds. Traced: preparation fails on an invalid model, this state; preparation
                  // fails for another reason, back to local main. Preparation succeeds and
                  // _dataModel_import_local_run succeeds, the shared import result state; the run
                  // fails, back to local main. Local import is the only mode with a separate
                  // preparation rule.
                  fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_import_local_modelInvalid, Pane_Manager);

                  // Positions vertex into the local import main state vertex.
                  fsmFacade.positionToStateVertex(
                     DMA_States.sp_modeling_dma_import_local_main) ;
                  {
                     // Import from local file execution
                     fsmFacade.addTransition(
                        DMA.dataModel_import_local_run, 
                        EventParameters.implicitFromPage(),
                        ValidationGuard.Void, 
                        new ConditionalTransition(
                           RuleName.forRuleNameInWebProcess(_dataModel_import_prepare.class),
                           new ConditionalTransition(
                              RuleName.forRuleNameInWebProcess(_dataModel_import_local_run.class),
                              new ConstantTransition(DMA_States.sp_modeling_dma_import_result),
                              new ConstantTransition(DMA_States.sp_modeling_dma_import_local_main))
                        , new ConditionalTransition(
                              RuleName.forRuleNameInWebProcess(_dataModel_import_failedOnModelInvalid.class),
                              new ConstantTransition(DMA_States.sp_modeling_dma_import_local_modelInvalid),
                              new ConstantTransition(DMA_States.sp_modeling_dma_import_local_main)))) ; 
                     
                     // cancel event
                     fsmFacade.addTransition(
                        DMA.dataModel_import_cancel, 
                        EventParameters.voidParameters(),
                        ValidationGuard.Void, 
                        new ActionTransition(
                           RuleName.forRuleNameInWebProcess(_resetDataModelXSDImportExportContext.class),
                           new ConstantTransition(DMA_States.sp_modeling_dma_import_mode_main))) ; 

                  }
               }
            }
          
            // Positions vertex into the module import state vertex.
            fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_import_fromModule) ;
            {
               // From module
               // ---------------
               {
                  /*--- States vertices: non composite states ---*/
                  fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_import_fromModule_main, Pane_Manager);
                  // Reached when _dataModel_import_fromModule_run fails and
                  // _dataModel_import_failedOnModelInvalid holds. Any other failure returns to the
                  // module main state, and success goes to the import result state that the other
                  // modes also use. On the main state, two requests are keyed by
                  // DATAMODEL_IMPORT_FROM_MODULE_MODULENAME. One runs
                  // _dataModel_import_FromModule_changeSchemasList before rendering the schemas
                  // list; the other only renders the module path.
                  fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_import_fromModule_modelInvalid, Pane_Manager);

                  // Positions vertex into the module import main state vertex.
                  fsmFacade.positionToStateVertex(
                     DMA_States.sp_modeling_dma_import_fromModule_main) ;
                  {
                     // Import from module execution
                     fsmFacade.addTransition(
                        DMA.dataModel_import_fromModule_run, 
                        EventParameters.implicitFromPage(),
                        ValidationGuard.Void, 
                        new ConditionalTransition(
                           RuleName.forRuleNameInWebProcess(_dataModel_import_fromModule_run.class),
                           new ConstantTransition(DMA_States.sp_modeling_dma_import_result),
                           new ConditionalTransition(
                              RuleName.forRuleNameInWebProcess(_dataModel_import_failedOnModelInvalid.class),
                              new ConstantTransition(DMA_States.sp_modeling_dma_import_fromModule_modelInvalid),
                              new ConstantTransition(DMA_States.sp_modeling_dma_import_fromModule_main)))) ; 
                     
                     // cancel event
                     fsmFacade.addTransition(
                        DMA.dataModel_import_cancel, 
                        EventParameters.voidParameters(),
                        ValidationGuard.Void, 
                        new ActionTransition(
                           RuleName.forRuleNameInWebProcess(_resetDataModelXSDImportExportContext.class),
                           new ConstantTransition(DMA_States.sp_modeling_dma_import_mode_main))) ; 
                     
                     // services
                     {
                        // Display the schemas list
                        fsmFacade.acceptUIHttpRequest(
                              DMA.dataModel_import_fromModule_displaySchemasList, 
                           EventParameters.withOneParameter(ModelingParameterNames.DATAMODEL_IMPORT_FROM_MODULE_MODULENAME),
                              new _dataModel_import_FromModule_changeSchemasList(),
                              new UIDataModelImport_fromModule_change_schemasList());
                        
                        // Display the modulePath
                        fsmFacade.acceptUIHttpRequest(
                              DMA.dataModel_import_fromModule_displayModulePath, 
                           EventParameters.withOneParameter(ModelingParameterNames.DATAMODEL_IMPORT_FROM_MODULE_MODULENAME),
                           new UIDataModelImport_fromModule_change_modulePath());
                     }

                  }
               }
            }
          
            // Positions vertex into the repository import state vertex.
            fsmFacade.positionToStateVertex(
            		DMA_States.sp_modeling_dma_import_fromRepository) ;
            {
               // From repository
               // ---------------
               {
                  /*--- States vertices: non composite states ---*/
                  fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_import_fromRepository_main, Pane_Manager);
                  // Same outcome rule as the module import. Success of
                  // _dataModel_import_fromRepository_run leads to the shared import result,
                  // failure with _dataModel_import_failedOnModelInvalid to this state, and any
                  // other failure back to the repository main state. Its cancel event also resets
                  // the XSD import/export context before returning to the mode choice.
                  fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_import_fromRepository_modelInvalid, Pane_Manager);

                  // Positions vertex into the repository import main state vertex.
                  fsmFacade.positionToStateVertex(
                		  DMA_States.sp_modeling_dma_import_fromRepository_main) ;
                  {
                     // Import from repository execution
                     fsmFacade.addTransition(
                    		 DMA.dataModel_import_fromRepository_run, 
                        EventParameters.implicitFromPage(),
                        ValidationGuard.Void, 
                        new ConditionalTransition(
                           RuleName.forRuleNameInWebProcess(_dataModel_import_fromRepository_run.class),
                           new ConstantTransition(DMA_States.sp_modeling_dma_import_result),
                           new ConditionalTransition(
                              RuleName.forRuleNameInWebProcess(_dataModel_import_failedOnModelInvalid.class),
                              new ConstantTransition(DMA_States.sp_modeling_dma_import_fromRepository_modelInvalid),
                              new ConstantTransition(DMA_States.sp_modeling_dma_import_fromRepository_main)))) ; 
                     
                     // cancel event
                     fsmFacade.addTransition(
                        DMA.dataModel_import_cancel, 
                        EventParameters.voidParameters(),
                        ValidationGuard.Void, 
                        new ActionTransition(
                           RuleName.forRuleNameInWebProcess(_resetDataModelXSDImportExportContext.class),
                           new ConstantTransition(DMA_States.sp_modeling_dma_import_mode_main))) ; 
                     
                  }
               }
            }
            
         }     
      }
   }

   
   // Fsm Definition Part : Data Model export
   private void defineFsm_dma_exportXSD(FsmBuildFacade fsmFacade) throws ModuleException
   {
      // Export
      {
         // Positions vertex into the export state vertex.
         fsmFacade.positionToStateVertex(
            DMA_States.sp_modeling_dma_export) ;
         {
            // States definition
            // ----------------- 
            {
               // Output model is invalid
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_export_model_invalid, Pane_Manager);

               // Prepare export step
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_export_prepare, Pane_Manager);

               // Main export step
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_export_main, Pane_Manager);
               
               // Result step
               fsmFacade.addSimpleState(DMA_States.sk_modeling_dma_export_result, Pane_Manager);
            }
            {
               // Entering transitions
               // ----------------
               {
                  // Export execution event
                  fsmFacade.addTransition(
                     DMA.dataModel_export_run, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dataModel_export_run.class),
                        new ConstantTransition(DMA_States.sp_modeling_dma_export_result),
                        new ConstantTransition(DMA_States.sp_modeling_dma_export_main))) ; 
                  
                  // Prepare the model export
                  fsmFacade.addTransition(
                     DMA.dataModel_export_prepare, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_dmv_validateDataModel.class),
                           new ActionTransition(
                              RuleName.forRuleNameInWebProcess(_resetDataModelXSDImportExportContext.class),
                              new ActionTransition(
                                 RuleName.forRuleNameInWebProcess(_prepareDataModelExportContext.class),
                                 new ConstantTransition(DMA_States.sp_modeling_dma_export_main))) 
                        , new ConstantTransition(DMA_States.sp_modeling_dma_export_model_invalid))) ;
               }
            }            
            
            // Positions vertex into the main export state vertex.
            fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_export_main) ;
            {
               // Events definition
               // ----------------- 
               {
                  // Export location selection
                  fsmFacade.addTransition(
                        DMA.dataModel_export_run_wait, 
                     EventParameters.implicitFromPage(),
                        new ValidationGuardSequence()
                           .add(RuleName.forRuleNameInWebProcess(_checkDataModelExportLocation.class)),
                        CurrentStateChangingContentTransition.getSingleton());                  
                        
               }
            }
            
            // Positions vertex into the last step state vertex.
            fsmFacade.positionToStateVertex(
               DMA_States.sp_modeling_dma_export_result) ;
            {
               // Events definition
               // ----------------- 
               {
                  // Result in pane event
                  fsmFacade.addTransition(
                     DMA.dataModel_export_resultInPane, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new PaneTransition(SubPane_componentInPane));
                  
                  // End export
                  fsmFacade.addTransition(
                     DMA.dataModel_export_end, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_resetDataModelXSDImportExportContext.class),
                           new ConditionalTransition(
                              RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                              new DynamicTransition(
                                 RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                 FSMTransitionsHelper.getTransition_PositionSafe()),
                              FSMTransitionsHelper.getTransition_PositionSafe())));
                        
                  // Download XSD schema
                  fsmFacade.acceptUIHttpRequest(
                        DMA.dataModel_export_xsd_download, 
                     EventParameters.voidParameters(),
                     new UIDataModelExportDownloadXSD()) ;
                  // AJAX
                  fsmFacade.acceptUIHttpRequest(
                        DMA.dataModel_export_isDownloading, 
                     EventParameters.voidParameters(),
                     new AjaxDataModelExportIsDownloading()) ;
               }
            }
            
         }     
      }
   }
     
    
   /**
    * Fills the model creation composite with its form state and the three events the form sends.
    * createNewModel_wait keeps the current state. cancelModelCreation runs _refreshSelection and,
    * when it succeeds, resets the data set creation context before returning to the data model
    * main state; otherwise it falls back to the position-safe transition. The form is entered from
    * sp_sessionIn by startCreateNewModelWait once _instanceCreationSubmit_SchemaPathInModule
    * succeeds.
    */
   private void defineFsm_dma_createModel(FsmBuildFacade fsmFacade) throws ModuleException
   {
     /*--- Root state: creation model  ---*/
      fsmFacade.positionToStateVertex(
         DMA_States.sp_modeling_modelCreation_root) ;
      {
         /*--- States vertices: non composite states ---*/
         fsmFacade.addSimpleState(DMA_States.sk_modeling_modelCreation_form, Pane_Manager);
         
         // Prepare transitions
         ConditionalTransition cancelCreationCondition = new ConditionalTransition(
                                                             RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                                                             new ActionTransition(
                                                                RuleName.forRuleNameInWebProcess(_resetDataSetCreationContext.class),
                                                                new ConstantTransition(DMA_States.sp_modeling_dma_main)),
                                                             FSMTransitionsHelper.getTransition_PositionSafe()) ;
         // Submitting the form runs _createNewModel. On success, a DynamicTransition built on
         // _performSelectionFromRequestContext wraps a second one built on
         // _getCurrentFunctionalCategoryRootState, with sp_accessDenied as the innermost
         // transition. On failure, CurrentStateChangingContentTransition keeps the form. Model
         // duplication and workflow definition creation use the same nesting, with _duplicateModel
         // and _createNewInstance as the first rule.
         ConditionalTransition createModelCondition = new ConditionalTransition(
                                                         RuleName.forRuleNameInWebProcess(_createNewModel.class),
                                                         new DynamicTransition(
                                                            RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                                                            new DynamicTransition(
                                                               RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                                               new ConstantTransition(sp_accessDenied))),
                                                         CurrentStateChangingContentTransition.getSingleton()) ;
         
         // Positions vertex into the form state vertex.
         fsmFacade.positionToStateVertex(DMA_States.sp_modeling_modelCreation_form ) ;
         {
            /*--- Ajax events ---*/
            
            // Creation wait event
            fsmFacade.addTransition(
                 DMA.createNewModel_wait, 
               EventParameters.implicitFromPage(),
                 ValidationGuard.Void, 
                 CurrentStateTransition.getSingleton()) ;
            
            /*--- Direct events ---*/
            
              // cancelModelCreation event
            fsmFacade.addTransition(
                 DMA.cancelModelCreation, 
               EventParameters.voidParameters(),
                 ValidationGuard.Void, 
                 cancelCreationCondition) ;
            
            // createNewModel event
            fsmFacade.addTransition(
                 DMA.createNewModel, 
               EventParameters.implicitFromPage(),
                 ValidationGuard.Void, 
               createModelCondition) ; 
         }
      }
   }

   
   /**
    * Builds the script browser and the script editor. The browser's main state offers tree
    * refresh, tree and node service requests, and entry points into the editor, deletion and
    * duplication. The editor has documentation, predicate and message steps, each in a creation
    * and a modification variant, linked by navigation events. Save events run _scriptEditor_save
    * and then either leave for the browser or keep the current state. Only the predicate steps
    * check the predicate before moving on and can leave for the data model main state.
    */
   private void defineFsm_scripting(FsmBuildFacade fsmFacade) throws ModuleException
   {
      /*--- Root state: scripts browsing  ---*/
      {
         /*--- States vertices: non composite states ---*/
         fsmFacade.positionToStateVertex(DMA_States.sp_modeling_scriptsBrowsing) ;
         {
            // Main state of the script browser. On its vertex, delete and duplicate run
            // _refreshSelection first. Only when it succeeds do they reset the script context, run
            // _deleteScript or _duplicateScript and show the browser again; otherwise the current
            // state is kept. startCreateScriptConstraint here takes SCRIPT_ID and opens the
            // documentation step, while the same event on sp_sessionIn takes script_mode and opens
            // the predicate step.
            fsmFacade.addSimpleState(DMA_States.sk_modeling_scriptsBrowsing_main, Pane_Manager);
            
            // Positions vertex into the scripts browsing main state vertex.
            fsmFacade.positionToStateVertex(DMA_States.sp_modeling_scriptsBrowsing_main) ;
            {
               // Refresh the tree
               fsmFacade.addTransition(
                  ScriptingEventNames.scripts_refresh_tree, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void, 
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                     CurrentStateTransition.getSingleton(),
                     FSMTransitionsHelper.getTransition_PositionSafe())) ;
               
               // Menu services
               {
                  // ASF_expand Http event
                  fsmFacade.acceptUIHttpRequest(
                     FSMFilters.EVENTS.ASF_expand, 
                     EventParameters.voidParameters(),
                     new AjaxScriptsTreeExpander()) ;
                  
                  // scripts_services Http event
                  fsmFacade.acceptUIHttpRequest(
                     ScriptingEventNames.scripts_services, 
                     EventParameters.withOneParameter(ModelingParameterNames.SCRIPT_ID),
                     new YUIRules_ServicesForNode()) ;
               }              
               
               // Cancel the creation of a script
               fsmFacade.addTransition(
                  ScriptingEventNames.cancelScriptCreation, 
                  EventParameters.voidParameters(),
                  ValidationGuard.Void, 
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                     new ConstantTransition(
                        DMA_States.sp_modeling_dma_main),
                     new ConstantTransition(
                        DMA_States.sp_modeling_dma_main))) ;
               
               // startCreateScriptConstraint event
               fsmFacade.addTransition(
                  ScriptingEventNames.startCreateScriptConstraint, 
                  EventParameters.withOneParameter(ModelingParameterNames.SCRIPT_ID),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_resetScriptContext.class),
                     new ConstantTransition(DMA_States.sp_modeling_scriptCreation_documentationStep))) ;
               
               // start_documentation_configuration
               fsmFacade.addTransition(
                  ScriptingEventNames.start_documentation_configuration, 
                  EventParameters.withOneParameter(ModelingParameterNames.SCRIPT_ID),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_resetScriptContext.class),
                     new ConstantTransition(DMA_States.sp_modeling_scriptModification_documentationStep))) ;
               
               // start_predicate_configuration
               fsmFacade.addTransition(
                  ScriptingEventNames.start_predicate_configuration, 
                  EventParameters.withOneParameter(ModelingParameterNames.SCRIPT_ID),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_resetScriptContext.class),
                     new ConstantTransition(DMA_States.sp_modeling_scriptModification_predicateStep))) ;
               
               // start_message_configuration
               fsmFacade.addTransition(
                  ScriptingEventNames.start_message_configuration, 
                  EventParameters.withOneParameter(ModelingParameterNames.SCRIPT_ID),
                  ValidationGuard.Void, 
                  new ActionTransition(
                     RuleName.forRuleNameInWebProcess(_resetScriptContext.class),
                     new ConstantTransition(DMA_States.sp_modeling_scriptModification_messageStep))) ;
               
               // scripts_delete
               fsmFacade.addTransition(
                  ScriptingEventNames.scripts_delete, 
                  EventParameters.withOneParameter(ModelingParameterNames.SCRIPT_ID),
                  ValidationGuard.Void, 
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                     new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_resetScriptContext.class),
                        new ActionTransition(
                           RuleName.forRuleNameInWebProcess(_deleteScript.class),
                           new ConstantTransition(DMA_States.sp_modeling_scriptsBrowsing_main))),
                     CurrentStateTransition.getSingleton())) ;
               
               // scripts_duplicate
               fsmFacade.addTransition(
                  ScriptingEventNames.scripts_duplicate, 
                  EventParameters.withOneParameter(ModelingParameterNames.SCRIPT_ID),
                  ValidationGuard.Void, 
                  new ConditionalTransition(
                     RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                     new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_resetScriptContext.class),
                        new ActionTransition(
                           RuleName.forRuleNameInWebProcess(_duplicateScript.class),
                           new ConstantTransition(DMA_States.sp_modeling_scriptsBrowsing_main))),
                     CurrentStateTransition.getSingleton())) ;
            }
         }
       }
     
      // scriptCreationRoot
      {
         // Editor states for both creating and modifying scripts live under this one composite.
         // Each step vertex below gets its own cancel, save and navigation events, so adding a
         // step means registering all of them again on its vertex.
         fsmFacade.positionToStateVertex(DMA_States.sp_modeling_scriptCreation_root) ;
         {
            // Creation documentation step, entered from the browser by startCreateScriptConstraint
            // and from the creation predicate step by start_documentation_configuration.
            fsmFacade.addSimpleState(DMA_States.sk_modeling_scriptCreation_documentationStep, Pane_Manager);
            // Creation predicate step, entered from sp_sessionIn or from the documentation and
            // message steps. Its saveScriptAndClose adds a branch after a successful save: if
            // _isComputationRule holds, _refreshSelection runs and the flow goes to the data model
            // main state; otherwise it goes to the browser. A failed save keeps the step.
            // start_message_configuration is guarded by _predicateEditor_checkPredicate and stays
            // on this step when the check fails.
            fsmFacade.addSimpleState(DMA_States.sk_modeling_scriptCreation_predicateStep, Pane_Manager);
            fsmFacade.addSimpleState(DMA_States.sk_modeling_scriptCreation_lastStep, Pane_Manager);
            
            // Modification documentation step, entered from the browser by
            // start_documentation_configuration and from the modification predicate step. Its
            // links lead only to modification steps, never into the creation ones.
            fsmFacade.addSimpleState(DMA_States.sk_modeling_scriptModification_documentationStep, Pane_Manager);
            // Modification predicate step. It has the same save, cancelAndReturnToRecord and
            // predicate-check rules as the creation predicate step, but its links lead to the
            // modification documentation and message steps.
            fsmFacade.addSimpleState(DMA_States.sk_modeling_scriptModification_predicateStep, Pane_Manager);
            fsmFacade.addSimpleState(DMA_States.sk_modeling_scriptModification_lastStep, Pane_Manager);
            
            fsmFacade.addSimpleState(DMA_States.sk_modeling_scriptCreation_finalStep, Pane_Manager);
            
            // Script creation - documentation step
            {
               // On the creation documentation step, cancel goes to the browser without saving.
               // saveScriptAndClose goes to the browser only if _scriptEditor_save succeeds and
               // otherwise stays. saveScript has the current state on both branches, so it saves
               // and stays whatever the outcome. start_predicate_configuration moves to the
               // predicate step without running any save rule.
               fsmFacade.positionToStateVertex(DMA_States.sp_modeling_scriptCreation_documentationStep) ;
               {
                  // cancel event
                  fsmFacade.addTransition(
                     ScriptingEventNames.cancelScriptCreation, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptsBrowsing_main)) ;
                  
                  // saveScriptAndClose event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScriptAndClose, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        new ConstantTransition(DMA_States.sp_modeling_scriptsBrowsing_main) ,
                        CurrentStateTransition.getSingleton())) ;
                  
                  // saveScript event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScript, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        CurrentStateTransition.getSingleton() ,
                        CurrentStateTransition.getSingleton())) ;
                  
                  // start_predicate_configuration event
                  fsmFacade.addTransition(
                     ScriptingEventNames.start_predicate_configuration, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptCreation_predicateStep)) ;
               }  
            }

            // Script modification - Documentation step
            {
               // Positions the vertex on the "script modification documentation step" state vertex.
               fsmFacade.positionToStateVertex(DMA_States.sp_modeling_scriptModification_documentationStep) ;
               {
                  // cancel event
                  fsmFacade.addTransition(
                     ScriptingEventNames.cancelScriptCreation, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptsBrowsing_main)) ;
                  // saveScriptAndClose event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScriptAndClose, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        new ConstantTransition(DMA_States.sp_modeling_scriptsBrowsing_main) ,
                        CurrentStateTransition.getSingleton())) ;
                  
                  // saveScript event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScript, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        CurrentStateTransition.getSingleton() ,
                        CurrentStateTransition.getSingleton())) ;
                  
                  // start_predicate_configuration event
                  fsmFacade.addTransition(
                     ScriptingEventNames.start_predicate_configuration, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptModification_predicateStep)) ;
               }
            }

            // Script creation - predicate step
            {
               // Positions the vertex on the "script creation predicate step" state vertex.
               fsmFacade.positionToStateVertex(DMA_States.sp_modeling_scriptCreation_predicateStep) ;
               {
                  // start_documentation_configuration event
                  fsmFacade.addTransition(
                     ScriptingEventNames.start_documentation_configuration, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptCreation_documentationStep)) ;
                  
                  // cancel event
                  fsmFacade.addTransition(
                     ScriptingEventNames.cancelScriptCreation, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptsBrowsing_main)) ;
                  
                  // saveScriptAndClose event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScriptAndClose, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        new ConditionalTransition(
                           RuleName.forRuleNameInWebProcess(_isComputationRule.class),
                           new ConditionalTransition(
                              RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                              new ConstantTransition(
                                 DMA_States.sp_modeling_dma_main),
                              new ConstantTransition(
                                 DMA_States.sp_modeling_dma_main)),
                           new ConstantTransition(DMA_States.sp_modeling_scriptsBrowsing_main)),
                        CurrentStateTransition.getSingleton())) ;
                  // saveScript event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScript, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        CurrentStateTransition.getSingleton() ,
                        CurrentStateTransition.getSingleton())) ;
                  
                  // cancelAndReturnToRecord event
                  fsmFacade.addTransition(
                     ScriptingEventNames.cancelAndReturnToRecord, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ConstantTransition(
                           DMA_States.sp_modeling_dma_main),
                        new ConstantTransition(
                           DMA_States.sp_modeling_dma_main))
                     );
                  
                  // start_message_configuration event
                  fsmFacade.addTransition(
                     ScriptingEventNames.start_message_configuration, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_predicateEditor_checkPredicate.class),
                        new ConstantTransition(DMA_States.sp_modeling_scriptCreation_messageStep),
                        CurrentStateTransition.getSingleton())) ;
               }
            }

            // Script modification - predicate step
            {
               // Positions the vertex on the "script modification predicate step" state vertex.
               fsmFacade.positionToStateVertex(DMA_States.sp_modeling_scriptModification_predicateStep) ;
               {
                  // start_documentation_configuration event
                  fsmFacade.addTransition(
                     ScriptingEventNames.start_documentation_configuration, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptModification_documentationStep)) ;
                  
                  // cancel event
                  fsmFacade.addTransition(
                     ScriptingEventNames.cancelScriptCreation, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptsBrowsing_main)) ;
                  
                  // cancelAndReturnToRecord event
                  fsmFacade.addTransition(
                     ScriptingEventNames.cancelAndReturnToRecord, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ConstantTransition(
                           DMA_States.sp_modeling_dma_main),
                        new ConstantTransition(
                           DMA_States.sp_modeling_dma_main))
                     );
                  
                  // saveScriptAndClose event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScriptAndClose, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        new ConditionalTransition(
                           RuleName.forRuleNameInWebProcess(_isComputationRule.class),
                           new ConditionalTransition(
                              RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                              new ConstantTransition(
                                 DMA_States.sp_modeling_dma_main),
                              new ConstantTransition(
                                 DMA_States.sp_modeling_dma_main)),
                           new ConstantTransition(DMA_States.sp_modeling_scriptsBrowsing_main)),
                        CurrentStateTransition.getSingleton())) ;
                  
                  // saveScript event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScript, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        CurrentStateTransition.getSingleton() ,
                        CurrentStateTransition.getSingleton())) ;
                  
                  // start_message_configuration event
                  fsmFacade.addTransition(
                     ScriptingEventNames.start_message_configuration, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_predicateEditor_checkPredicate.class),
                        new ConstantTransition(DMA_States.sp_modeling_scriptModification_messageStep),
                        CurrentStateTransition.getSingleton())) ;
                  
               }
            }

            
            // Script creation - message step
            {
               // Creation message step, reached from the creation predicate step once
               // _predicateEditor_checkPredicate succeeds. Its events mirror the documentation
               // step: cancel to the browser, save-and-close that leaves only after a successful
               // save, save that always stays, and start_predicate_configuration back to the
               // creation predicate step. It has no direct link to the documentation step, so
               // getting there means going through the predicate step.
               fsmFacade.positionToStateVertex(DMA_States.sp_modeling_scriptCreation_messageStep) ;
               {
                  // cancel event
                  fsmFacade.addTransition(
                     ScriptingEventNames.cancelScriptCreation, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptsBrowsing_main)) ;
                  
                  // saveScriptAndClose event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScriptAndClose, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        new ConstantTransition(DMA_States.sp_modeling_scriptsBrowsing_main) ,
                        CurrentStateTransition.getSingleton())) ;
                  
                  // saveScript event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScript, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        CurrentStateTransition.getSingleton() ,
                        CurrentStateTransition.getSingleton())) ;
                  
                  // start_predicate_configuration event
                  fsmFacade.addTransition(
                     ScriptingEventNames.start_predicate_configuration, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptCreation_predicateStep)) ;
               }
            }
            
            // Script modification - message step
            {
               // Modification message step, reached from the modification predicate step once
               // _predicateEditor_checkPredicate succeeds. It has the same events as the creation
               // message step, except that start_predicate_configuration returns to the
               // modification predicate step, keeping the user inside the modification variant.
               fsmFacade.positionToStateVertex(DMA_States.sp_modeling_scriptModification_messageStep) ;
               {
                  // cancel event
                  fsmFacade.addTransition(
                     ScriptingEventNames.cancelScriptCreation, 
                     EventParameters.voidParameters(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptsBrowsing_main)) ;
                  
                  // saveScriptAndClose event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScriptAndClose, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        new ConstantTransition(DMA_States.sp_modeling_scriptsBrowsing_main) ,
                        CurrentStateTransition.getSingleton())) ;
                  
                  // saveScript event
                  fsmFacade.addTransition(
                     ScriptingEventNames.saveScript, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_scriptEditor_save.class),
                        CurrentStateTransition.getSingleton() ,
                        CurrentStateTransition.getSingleton())) ;
                  
                  // start_predicate_configuration event
                  fsmFacade.addTransition(
                     ScriptingEventNames.start_predicate_configuration, 
                     EventParameters.implicitFromPage(),
                     ValidationGuard.Void, 
                     new ConstantTransition(
                        DMA_States.sp_modeling_scriptModification_predicateStep)) ;
               }
            }
         }
      }
   }

   
   
/*                            ------------------------------------------------------*/
/*- -------------------------- Fsm Definition Part : Workflow -----------------------------------*/
/*                            ------------------------------------------------------*/
   
  private void defineFsm_workflow(FsmBuildFacade fsmFacade) throws ModuleException
  {

     // Workflow events attached to sp_sessionIn. startCreateNewWorkflowDefinitionWait goes
     // straight to the final creation step with no rule. That step's createNewWorkflowDefinition
     // then runs _createNewInstance and follows the same success and failure pattern as model
     // creation. This repositioning is needed because the last position set by defineFsm_dma is
     // the model duplication vertex.
     fsmFacade.positionToStateVertex(
        sp_sessionIn);
     
     //startCreateNewWorkflowDefinitionWait
     fsmFacade.addTransition(
        WORKFLOW.startCreateNewWorkflowDefinitionWait, 
        EventParameters.voidParameters(),
        ValidationGuard.Void, 
        new ConstantTransition(
           WORKFLOW_States.sp_modeling_workflowDefinition_creation_finalStep));
     
     //cancelWorkflowModelSnapshot
     {
        // Leaving a workflow model snapshot takes branch, version, instance and functional
        // category parameters. _performSelection drives a DynamicTransition whose nested
        // transition is the workflow model history state, so the selection is applied before the
        // history is shown.
        fsmFacade.addTransition(
           WORKFLOW.view_workflowModelSnapshot_cancel, 
           EventParameters.withParameters(new ParameterName[] {
              UIHttpConstants.PNAME_SELECT_BRANCH,
              UIHttpConstants.PNAME_SELECT_VERSION,
              UIHttpConstants.PNAME_SELECT_INSTANCE,
              UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY}),
           ValidationGuard.Void, 
           new DynamicTransition(
           RuleName.forRuleNameInWebProcess(_performSelection.class),
              new ConstantTransition(WORKFLOW_States.sp_modeling_workflowDefinition_workflowModelHistory)));
     }

      // Positions the main WF state vertex.
        fsmFacade.positionToStateVertex(
           sp_modeling_wf) ;
        {
           /*--- States vertices: non composite states ---*/
           fsmFacade.addSimpleState(WORKFLOW_States.sk_modeling_wf_main, Pane_Manager);
           // Workflow model history, entered by view_workflowModelHistory or by cancelling a
           // snapshot. Its archive_prepareExport event takes branch, version and instance and
           // applies them with _performSelection, then runs _refreshSelection. On success,
           // _setExportingArchive runs and the flow goes to sp_archive_export_selectLocation;
           // otherwise the position-safe transition is used.
           fsmFacade.addSimpleState(WORKFLOW_States.sk_modeling_workflowDefinition_workflowModelHistory, Pane_Manager);
           
           /*--- States vertices: composite states ---*/
           fsmFacade.addCompositeState(WORKFLOW_States.sk_modeling_workflowDefinition_creation_root);
           
           // viewModelHistory event
           {
              // Registered on sp_modeling_wf, the workflow branch composite. The history target is
              // the simple state added just above, in the same composite.
              fsmFacade.addTransition(
                 WORKFLOW.view_workflowModelHistory, 
                 EventParameters.voidParameters(),
                 ValidationGuard.Void, 
                 new ConstantTransition(WORKFLOW_States.sp_modeling_workflowDefinition_workflowModelHistory));
           
              // Cancelling the history lets _getCurrentFunctionalCategoryRootState choose the
              // destination through a DynamicTransition, with the position-safe transition nested
              // inside it. Unlike the snapshot cancel on sp_sessionIn, this event reads no
              // selection parameters.
              fsmFacade.addTransition(
                 WORKFLOW.view_workflowModelHistory_cancel, 
                 EventParameters.voidParameters(),
                 ValidationGuard.Void, 
                 new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                    FSMTransitionsHelper.getTransition_PositionSafe()));
           } 
        }
        
        // Positions the sp_modeling_workflowDefinition_workflowModelHistory state vertex.
        fsmFacade.positionToStateVertex(
           WORKFLOW_States.sp_modeling_workflowDefinition_workflowModelHistory) ;
        {
           // Http Export
           fsmFacade.addTransition(
              archive_prepareExport, 
              EventParameters.withParameters(new ParameterName[] {
                 UIHttpConstants.PNAME_SELECT_BRANCH,
                 UIHttpConstants.PNAME_SELECT_VERSION,
                 UIHttpConstants.PNAME_SELECT_INSTANCE
                 }),
              ValidationGuard.Void, 
              new DynamicTransition(
                 RuleName.forRuleNameInWebProcess(_performSelection.class),
                 new ConditionalTransition(
                    RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                    new ActionTransition(
                       RuleName.forRuleNameInWebProcess(_setExportingArchive.class),
                       new ConstantTransition(sp_archive_export_selectLocation)),
                    FSMTransitionsHelper.getTransition_PositionSafe()))) ;  
        }
        // Positions the wf rootState state vertex.
        fsmFacade.positionToStateVertex(
           WORKFLOW_States.sp_modeling_workflowDefinition_creation_root) ;
        {
           /*--- States vertices: non composite states ---*/  
           fsmFacade.addSimpleState(WORKFLOW_States.sk_modeling_workflowDefinition_creation_finalStep, Pane_Manager);
           
           // Entering transitions
           // startCreateNewWorkflowDefinition event
           fsmFacade.addTransition(
              WORKFLOW.startCreateNewWorkflowDefinition, 
              EventParameters.voidParameters(),
              ValidationGuard.Void, 
              new ConditionalTransition(
                 RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                 new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetSelection.class),
                    new ActionTransition(
                       RuleName.forRuleNameInWebProcess(_resetDataSetCreationContext.class),
                       new ActionTransition(
                          RuleName.forRuleNameInWebProcess(_workflowDefinitionCreation_prepare.class),
                          new ConditionalTransition(
                             RuleName.forRuleNameInWebProcess(_instanceCreationSubmit_SchemaPathInModule.class),
                              CurrentStateTransition.getSingleton(),
                             new ActionTransition(
                                RuleName.forRuleNameInWebProcess(_resetDataSetCreationContext.class),
                                new ConstantTransition(WORKFLOW_States.sp_modeling_wf_main)))))),
                 FSMTransitionsHelper.getTransition_PositionSafe())) ;
           
           // cancelWorkflowDefinitionCreation event
           fsmFacade.addTransition(
              WORKFLOW.cancelWorkflowDefinitionCreation, 
              EventParameters.voidParameters(),
              ValidationGuard.Void, 
              new ConditionalTransition(
                 RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                 new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetDataSetCreationContext.class),
                    new ConstantTransition(WORKFLOW_States.sp_modeling_wf_main)),
                 FSMTransitionsHelper.getTransition_PositionSafe())) ;
        }
        
        // Positions the wf creation state vertex.
           fsmFacade.positionToStateVertex(
              WORKFLOW_States.sp_modeling_workflowDefinition_creation_finalStep) ;
           {
              // Entering transitions
              // Create wf instance event
              fsmFacade.addTransition(
                 WORKFLOW.createNewWorkflowDefinition, 
                 EventParameters.implicitFromPage(),
                 ValidationGuard.Void, 
                 new ConditionalTransition(
                    RuleName.forRuleNameInWebProcess(_createNewInstance.class),
                    new DynamicTransition(
                       RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                       new DynamicTransition(
                          RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                          new ConstantTransition(sp_accessDenied))),
                    CurrentStateChangingContentTransition.getSingleton())) ;  
           }

  }

   
   
}
