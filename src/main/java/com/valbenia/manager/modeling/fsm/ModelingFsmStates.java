/*
 * Declares the state keys and state paths for the modeling manager's state machine as interface
 * constants. Each key is made from a name string by StateKey.forName, and each path is derived
 * from a parent path through addKey. The paths form a tree: one modeling root hangs off the main
 * session path, two branches below it cover data model administration and the workflow designer,
 * and the nested interfaces DMA_States and WORKFLOW_States attach their states to those branches.
 * Every field is implicitly public static final and is set once, in textual order, when its
 * interface is first initialized, so a path must be declared after its parent.
 */
package com.valbenia.manager.modeling.fsm;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.core.fsm.MainFsmStates;

/**
 * The definition of all FSM states used for this manager
 */
public interface ModelingFsmStates
{
  /**
   * Root state for Modeling Manager
   */
  //region ROOT
  StateKey sk_modeling_root = StateKey.forName("modeling_root");
  /**
   * Anchors the whole modeling tree on the session path from MainFsmStates, so reading any path
   * here first initializes MainFsmStates. Every other path in this document is derived from this
   * one, either directly or through intermediate paths.
   */
  StatePath sp_modeling_root = MainFsmStates.sp_sessionIn.addKey(sk_modeling_root);
  //endregion
  
  /**
   * State when using the data model administration
   */
  //region DMA
  StateKey sk_modeling_dma = StateKey.forName("modeling_dma");
  /**
   * Parent path for every state in DMA_States. It stays in the outer interface because the nested
   * interface reads it by simple name while that interface is being initialized.
   */
  StatePath sp_modeling_dma = sp_modeling_root.addKey(sk_modeling_dma);
  //endregion
  
  /**
   * State when using the workflow designer root
   */
  //region WORKFLOW
  StateKey sk_modeling_wf = StateKey.forName("modeling_wf");
  /**
   * Parent path for every state in WORKFLOW_States. It is derived from the same modeling root as
   * the administration path, which makes the two branches siblings.
   */
  StatePath sp_modeling_wf = sp_modeling_root.addKey(sk_modeling_wf);
  //endregion
  
  interface DMA_States
  {
    /**
     * Main state for the data model administration
     */
    //region MAIN
    StateKey sk_modeling_dma_main = StateKey.forName("modeling_dma_main");
    /**
     * The nested interface's constants are initialized separately from the outer ones. Reading
     * sp_modeling_dma here triggers initialization of ModelingFsmStates first, because that value
     * is an object and not a compile-time constant.
     */
    StatePath sp_modeling_dma_main = sp_modeling_dma.addKey(sk_modeling_dma_main);
    //endregion
    
    /**
     * State for the publication history management
     */
    //region PUBLICATION HISTORY
    StateKey sk_modeling_dma_dataModel_publications_history = StateKey.forName("modeling_dma_dataModel_publications_history");
    /**
     * Container path for publication history. The main, createNewPublication,
     * createNewPublication_form and editDescription paths are each derived directly from it.
     */
    StatePath sp_modeling_dma_dataModel_publications_history = sp_modeling_dma.addKey(sk_modeling_dma_dataModel_publications_history);

    StateKey sk_modeling_dma_dataModel_publications_history_main = StateKey.forName("modeling_dma_dataModel_publications_history_main");
    /**
     * Main is a child of the history container and not of sp_modeling_dma_main, so leaving the
     * history states keeps the container as the common parent.
     */
    StatePath sp_modeling_dma_dataModel_publications_history_main = sp_modeling_dma_dataModel_publications_history.addKey(sk_modeling_dma_dataModel_publications_history_main);

    StateKey sk_modeling_dma_dataModel_publications_history_createNewPublication = StateKey.forName("modeling_dma_dataModel_publications_history_createNewPublication");
    /**
     * Derived from the history container and not from main, so creating a publication is a sibling
     * of the main history state.
     */
    StatePath sp_modeling_dma_dataModel_publications_history_createNewPublication = sp_modeling_dma_dataModel_publications_history.addKey(sk_modeling_dma_dataModel_publications_history_createNewPublication);

    StateKey sk_modeling_dma_dataModel_publications_history_createNewPublication_form = StateKey.forName("modeling_dma_dataModel_publications_history_createNewPublication_form");
    /**
     * The form path is derived from the history container, not from createNewPublication, so it is
     * a sibling of that state rather than its child. In the version history branch below, by
     * contrast, the create form is derived from createVersion.
     */
    StatePath sp_modeling_dma_dataModel_publications_history_createNewPublication_form = sp_modeling_dma_dataModel_publications_history.addKey(sk_modeling_dma_dataModel_publications_history_createNewPublication_form);

    StateKey sk_modeling_dma_dataModel_publications_history_editDescription = StateKey.forName("modeling_dma_dataModel_publications_history_editDescription");
    /**
     * Editing a description is another direct child of the history container, alongside main and
     * the two creation states.
     */
    StatePath sp_modeling_dma_dataModel_publications_history_editDescription = sp_modeling_dma_dataModel_publications_history.addKey(sk_modeling_dma_dataModel_publications_history_editDescription);
    //endregion
    
    /**
     * State for the duplication of a data model
     */
    //region DUPLICATION
    StateKey sk_modelDuplication  = StateKey.forName("modeling_modelDuplication");
    /**
     * Duplication has a single state, derived directly from the administration path and with no
     * sub-states. Its key name carries a modeling_ prefix that the field names omit.
     */
    StatePath sp_modelDuplication  = sp_modeling_dma.addKey(sk_modelDuplication);
    //endregion

    /**
     * State for the creation of a brand new data model
     */
    //region MODEL CREATION
    StateKey sk_modeling_modelCreation_root = StateKey.forName("modeling_modelCreation_root");
    /**
     * Root of model creation, a direct child of the administration path.
     */
    StatePath sp_modeling_modelCreation_root = sp_modeling_dma.addKey(sk_modeling_modelCreation_root);
    StateKey sk_modeling_modelCreation_form = StateKey.forName("modeling_modelCreation_form");
    /**
     * The form is derived from the creation root, giving a two-level chain under the
     * administration path.
     */
    StatePath sp_modeling_modelCreation_form = sp_modeling_modelCreation_root.addKey(sk_modeling_modelCreation_form);
    //endregion

    /**
     * State for the script creation
     */
    //region SCRIPT CREATION
    StateKey sk_modeling_scriptCreation_root = StateKey.forName("modeling_scriptCreation_root");
    /**
     * Root of script creation. The finalStep, documentationStep, predicateStep and lastStep paths
     * are all derived from it, and the script modification steps further down use it as their
     * parent too.
     */
    StatePath sp_modeling_scriptCreation_root = sp_modeling_dma.addKey(sk_modeling_scriptCreation_root);

    StateKey sk_modeling_scriptsBrowsing = StateKey.forName("modeling_scriptsBrowsing");
    /**
     * Script browsing is declared in this region but derived from the administration path, not
     * from the script creation root, so it is a sibling of that root.
     */
    StatePath sp_modeling_scriptsBrowsing = sp_modeling_dma.addKey(sk_modeling_scriptsBrowsing);
    StateKey sk_modeling_scriptsBrowsing_main = StateKey.forName("modeling_scriptsBrowsing_main");
    /**
     * The browsing main state is the only child of sp_modeling_scriptsBrowsing.
     */
    StatePath sp_modeling_scriptsBrowsing_main = sp_modeling_scriptsBrowsing.addKey(sk_modeling_scriptsBrowsing_main);

    StateKey sk_modeling_scriptCreation_finalStep = StateKey.forName("modeling_scriptCreation_finalStep");
    /**
     * The creation steps are all siblings under the creation root. Their declaration order (final,
     * documentation, predicate, last) sets only when the constants are built, not any order of
     * navigation.
     */
    StatePath sp_modeling_scriptCreation_finalStep = sp_modeling_scriptCreation_root.addKey(sk_modeling_scriptCreation_finalStep);

    StateKey sk_modeling_scriptCreation_documentationStep = StateKey.forName("modeling_scriptCreation_documentationStep");
    StatePath sp_modeling_scriptCreation_documentationStep = sp_modeling_scriptCreation_root.addKey(sk_modeling_scriptCreation_documentationStep);

    StateKey sk_modeling_scriptCreation_predicateStep = StateKey.forName("modeling_scriptCreation_predicateStep");
    StatePath sp_modeling_scriptCreation_predicateStep = sp_modeling_scriptCreation_root.addKey(sk_modeling_scriptCreation_predicateStep);
    
    StateKey sk_modeling_scriptCreation_lastStep = StateKey.forName("modeling_scriptCreation_lastStep");
    /**
     * The path field is named messageStep while its key is named lastStep. Java code reaches this
     * path through the field name, whereas anything that looks the state up by its key name sees
     * modeling_scriptCreation_lastStep.
     */
    StatePath sp_modeling_scriptCreation_messageStep = sp_modeling_scriptCreation_root.addKey(sk_modeling_scriptCreation_lastStep);
    //endregion
    /**
     * State for the script modification
     */
    //region SCRIPT MODIFICATION
    StateKey sk_modeling_scriptModification_documentationStep = StateKey.forName("modeling_scriptModification_documentationStep");
    /**
     * The modification steps are derived from the script creation root, so they share a parent
     * with the creation steps. Their keys differ from the creation keys only by the word
     * Modification.
     */
    StatePath sp_modeling_scriptModification_documentationStep = sp_modeling_scriptCreation_root.addKey(sk_modeling_scriptModification_documentationStep);

    StateKey sk_modeling_scriptModification_predicateStep = StateKey.forName("modeling_scriptModification_predicateStep");
    StatePath sp_modeling_scriptModification_predicateStep = sp_modeling_scriptCreation_root.addKey(sk_modeling_scriptModification_predicateStep);

    StateKey sk_modeling_scriptModification_lastStep = StateKey.forName("modeling_scriptModification_lastStep");
    /**
     * Follows the same pattern as the creation branch: a messageStep field holding the path built
     * from the lastStep key.
     */
    StatePath sp_modeling_scriptModification_messageStep = sp_modeling_scriptCreation_root.addKey(sk_modeling_scriptModification_lastStep);
    //endregion
    /**
     * State to publish an activated data model and execute evolution scripts
     */
    //region PUBLISH DATA MODEL
    StateKey sk_modeling_publishModel_root = StateKey.forName("modeling_publishModel_root");
    /**
     * Root for publishing a model. The model_invalid and main paths are derived from it, and every
     * other publish state is derived from main.
     */
    StatePath sp_modeling_publishModel_root = sp_modeling_dma.addKey(sk_modeling_publishModel_root);

    StateKey sk_modeling_dma_publish_model_invalid = StateKey.forName("modeling_dma_publish_model_invalid");
    /**
     * The invalid-model state is a sibling of publish main, so it sits outside the subtree that
     * holds the preparation, execution and result states.
     */
    StatePath sp_modeling_dma_publish_model_invalid = sp_modeling_publishModel_root.addKey(sk_modeling_dma_publish_model_invalid);

    StateKey sk_modeling_dma_publish_main = StateKey.forName("modeling_dma_publish_main");
    StatePath sp_modeling_dma_publish_main = sp_modeling_publishModel_root.addKey(sk_modeling_dma_publish_main);

    StateKey sk_modeling_dma_publish_prepare_wait = StateKey.forName("modeling_dma_publish_prepare_wait");
    /**
     * Children of publish main from here to the end of the region: the waits, information,
     * confirmation, form, version, failure, refresh and evolution display states. All of them are
     * siblings with no deeper nesting.
     */
    StatePath sp_modeling_dma_publish_prepare_wait = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_prepare_wait);

    StateKey sk_modeling_dma_publish_schemaInModule_information = StateKey.forName("modeling_dma_publish_schemaInModule_information");
    StatePath sp_modeling_dma_publish_schemaInModule_information = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_schemaInModule_information);

    StateKey sk_modeling_dma_publish_model_confirmation = StateKey.forName("modeling_dma_publish_model_confirmation");
    StatePath sp_modeling_dma_publish_model_confirmation = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_model_confirmation);

    StateKey sk_modeling_dma_publish_form_main = StateKey.forName("modeling_dma_publish_prepare_form_main");
    /**
     * The field is named form_main while its key name reads
     * modeling_dma_publish_prepare_form_main, so a lookup by name must use the key string as
     * written.
     */
    StatePath sp_modeling_dma_publish_form_main = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_form_main);

    StateKey sk_modeling_dma_publish_version = StateKey.forName("modeling_dma_publish_version");
    StatePath sp_modeling_dma_publish_version = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_version);

    StateKey sk_modeling_dma_publish_prepare_failed = StateKey.forName("modeling_dma_publish_prepare_failed");
    StatePath sp_modeling_dma_publish_prepare_failed = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_prepare_failed);

    StateKey sk_modeling_dma_publish_execute_wait = StateKey.forName("modeling_dma_publish_execute_wait");
    StatePath sp_modeling_dma_publish_execute_wait = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_execute_wait);

    StateKey sk_modeling_dma_publish_inModule_execute_wait = StateKey.forName("modeling_dma_publish_inModule_execute_wait");
    /**
     * The in-module execution wait is kept apart from the plain execution wait, but both sit
     * directly under publish main.
     */
    StatePath sp_modeling_dma_publish_inModule_execute_wait = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_inModule_execute_wait);

    StateKey sk_modeling_dma_publish_success_refreshSelection = StateKey.forName("modeling_dma_publish_success_refreshSelection");
    StatePath sp_modeling_dma_publish_success_refreshSelection = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_success_refreshSelection);


    StateKey sk_modeling_dma_publish_evolutions_display = StateKey.forName("modeling_dma_publish_evolutions_display");
    StatePath sp_modeling_dma_publish_evolutions_display = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_evolutions_display);

    StateKey sk_modeling_dma_publish_evolutions_errors_display = StateKey.forName("modeling_dma_publish_evolutions_errors_display");
    /**
     * Errors from evolutions get their own display state, separate from the normal evolutions
     * display, and both are children of publish main.
     */
    StatePath sp_modeling_dma_publish_evolutions_errors_display = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_evolutions_errors_display);

    //region Data Set creation
    StateKey sk_modeling_dma_publish_dataSetCreation = StateKey.forName("modeling_dma_publish_dataSetCreation");
    /**
     * The data set creation state and its wait, success and failed states are all derived from
     * publish main, so these outcome states are siblings of dataSetCreation, not its children.
     */
    StatePath sp_modeling_dma_publish_dataSetCreation = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_dataSetCreation);
    StateKey sk_modeling_dma_publish_dataSetCreation_wait = StateKey.forName("modeling_dma_publish_dataSetCreation_wait");
    StatePath sp_modeling_dma_publish_dataSetCreation_wait = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_dataSetCreation_wait);
    StateKey sk_modeling_dma_publish_dataSetCreation_success = StateKey.forName("modeling_dma_publish_dataSetCreation_success");
    StatePath sp_modeling_dma_publish_dataSetCreation_success = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_dataSetCreation_success);
    StateKey sk_modeling_dma_publish_dataSetCreation_failed = StateKey.forName("modeling_dma_publish_dataSetCreation_failed");
    StatePath sp_modeling_dma_publish_dataSetCreation_failed = sp_modeling_dma_publish_main.addKey(sk_modeling_dma_publish_dataSetCreation_failed);
    //endregion



    //endregion
    
    /**
     * State for the version history management
     */
    //region VERSION HISTORY
    StateKey sk_modeling_dma_dataModel_versions_history = StateKey.forName("modeling_dma_dataModel_versions_History");
    /**
     * Container path for version history. Its key string and the compare key below spell History
     * with a capital H, while the other version history keys use lowercase, so any name-based
     * reference must copy each key string exactly.
     */
    StatePath sp_modeling_dma_dataModel_versions_history = sp_modeling_dma.addKey(sk_modeling_dma_dataModel_versions_history);

    StateKey sk_modeling_dma_dataModel_versions_history_main = StateKey.forName("modeling_dma_dataModel_versions_history_main");
    /**
     * Main is a direct child of the version history container, like the other version history
     * states except the create form and the export and import sub-states.
     */
    StatePath sp_modeling_dma_dataModel_versions_history_main = sp_modeling_dma_dataModel_versions_history.addKey(sk_modeling_dma_dataModel_versions_history_main);

    StateKey sk_modeling_dma_dataModel_versions_history_createVersion = StateKey.forName("modeling_dma_dataModel_versions_history_createVersion");
    StatePath sp_modeling_dma_dataModel_versions_history_createVersion = sp_modeling_dma_dataModel_versions_history.addKey(sk_modeling_dma_dataModel_versions_history_createVersion);

    StateKey sk_modeling_dma_dataModel_versions_history_createVersion_form = StateKey.forName("modeling_dma_dataModel_versions_history_createVersion_form");
    /**
     * The create form is derived from createVersion, giving a three-level chain: container,
     * createVersion, form.
     */
    StatePath sp_modeling_dma_dataModel_versions_history_createVersion_form = sp_modeling_dma_dataModel_versions_history_createVersion.addKey(sk_modeling_dma_dataModel_versions_history_createVersion_form);

    StateKey sk_modeling_dma_dataModel_versions_history_compare = StateKey.forName("modeling_dma_dataModel_versions_History_compare");
    /**
     * Compare and the differences-errors display below are both direct children of the version
     * history container.
     */
    StatePath sp_modeling_dma_dataModel_versions_history_compare = sp_modeling_dma_dataModel_versions_history.addKey(sk_modeling_dma_dataModel_versions_history_compare);

    StateKey sk_modeling_dma_dataModel_versions_history_differences_errors_display = StateKey.forName("modeling_dma_dataModel_versions_history_differences_errors_display");
    StatePath sp_modeling_dma_dataModel_versions_history_differences_errors_display = sp_modeling_dma_dataModel_versions_history.addKey(sk_modeling_dma_dataModel_versions_history_differences_errors_display);

    StateKey sk_modeling_dma_dataModel_versions_history_export = StateKey.forName("modeling_dma_dataModel_versions_history_export");
    /**
     * Export of a version is a sub-branch with two children, selectLocation and success.
     */
    StatePath sp_modeling_dma_dataModel_versions_history_export = sp_modeling_dma_dataModel_versions_history.addKey(sk_modeling_dma_dataModel_versions_history_export);

    StateKey sk_modeling_dma_dataModel_versions_history_export_selectLocation = StateKey.forName("modeling_dma_dataModel_versions_history_export_selectLocation");
    StatePath sp_modeling_dma_dataModel_versions_history_export_selectLocation = sp_modeling_dma_dataModel_versions_history_export.addKey(sk_modeling_dma_dataModel_versions_history_export_selectLocation);

    StateKey sk_modeling_dma_dataModel_versions_history_export_success = StateKey.forName("modeling_dma_dataModel_versions_history_export_success");
    StatePath sp_modeling_dma_dataModel_versions_history_export_success = sp_modeling_dma_dataModel_versions_history_export.addKey(sk_modeling_dma_dataModel_versions_history_export_success);


    StateKey sk_modeling_dma_dataModel_versions_history_import = StateKey.forName("modeling_dma_dataModel_versions_history_import");
    /**
     * Import of a version mirrors export, with its own selectLocation and success children.
     */
    StatePath sp_modeling_dma_dataModel_versions_history_import = sp_modeling_dma_dataModel_versions_history.addKey(sk_modeling_dma_dataModel_versions_history_import);

    StateKey sk_modeling_dma_dataModel_versions_history_import_selectLocation = StateKey.forName("modeling_dma_dataModel_versions_history_import_selectLocation");
    StatePath sp_modeling_dma_dataModel_versions_history_import_selectLocation = sp_modeling_dma_dataModel_versions_history_import.addKey(sk_modeling_dma_dataModel_versions_history_import_selectLocation);

    StateKey sk_modeling_dma_dataModel_versions_history_import_success = StateKey.forName("modeling_dma_dataModel_versions_history_import_success");
    StatePath sp_modeling_dma_dataModel_versions_history_import_success = sp_modeling_dma_dataModel_versions_history_import.addKey(sk_modeling_dma_dataModel_versions_history_import_success);
    //endregion
    
    /**
     * State for the data model export
     */
    //region EXPORT
    StateKey sk_modeling_dma_export = StateKey.forName("modeling_dma_export");
    /**
     * Container path for model export. The prepare, main, result, failed and model_invalid paths
     * are all derived directly from it.
     */
    StatePath sp_modeling_dma_export = sp_modeling_dma.addKey(sk_modeling_dma_export);

    StateKey sk_modeling_dma_export_prepare = StateKey.forName("modeling_dma_export_prepare");
    StatePath sp_modeling_dma_export_prepare = sp_modeling_dma_export.addKey(sk_modeling_dma_export_prepare);

    StateKey sk_modeling_dma_export_main = StateKey.forName("modeling_dma_export_main");
    StatePath sp_modeling_dma_export_main = sp_modeling_dma_export.addKey(sk_modeling_dma_export_main);

    StateKey sk_modeling_dma_export_result = StateKey.forName("modeling_dma_export_result");
    StatePath sp_modeling_dma_export_result = sp_modeling_dma_export.addKey(sk_modeling_dma_export_result);

    StateKey sk_modeling_dma_export_failed = StateKey.forName("modeling_dma_export_failed");
    StatePath sp_modeling_dma_export_failed = sp_modeling_dma_export.addKey(sk_modeling_dma_export_failed);

    StateKey sk_modeling_dma_export_model_invalid = StateKey.forName("modeling_dma_export_model_invalid");
    /**
     * The invalid-model state for export lives under the export container, separate from the one
     * under the publish root.
     */
    StatePath sp_modeling_dma_export_model_invalid = sp_modeling_dma_export.addKey(sk_modeling_dma_export_model_invalid);
    //endregion
    
    /**
     * State for the data model import
     */
    //region IMPORT
    StateKey sk_modeling_dma_import = StateKey.forName("modeling_dma_import");
    /**
     * Container path for model import. Its only direct child is the mode path, and every import
     * source hangs under that path.
     */
    StatePath sp_modeling_dma_import = sp_modeling_dma.addKey(sk_modeling_dma_import);

    StateKey sk_modeling_dma_import_mode = StateKey.forName("modeling_dma_import_mode");
    StatePath sp_modeling_dma_import_mode = sp_modeling_dma_import.addKey(sk_modeling_dma_import_mode);
    
    StateKey sk_modeling_dma_import_mode_main = StateKey.forName("modeling_dma_import_mode_main");
    /**
     * The mode main state is a sibling of the three source branches (local, fromModule,
     * fromRepository) under the mode path.
     */
    StatePath sp_modeling_dma_import_mode_main = sp_modeling_dma_import_mode.addKey(sk_modeling_dma_import_mode_main);
    
    StateKey sk_modeling_dma_import_local = StateKey.forName("modeling_dma_import_local");
    StatePath sp_modeling_dma_import_local = sp_modeling_dma_import_mode.addKey(sk_modeling_dma_import_local);

    StateKey sk_modeling_dma_import_local_main = StateKey.forName("modeling_dma_import_local_main");
    /**
     * Local import has three children: main, result and modelInvalid.
     */
    StatePath sp_modeling_dma_import_local_main = sp_modeling_dma_import_local.addKey(sk_modeling_dma_import_local_main);

    StateKey sk_modeling_dma_import_local_result = StateKey.forName("modeling_dma_import_local_result");
    /**
     * The field name sp_modeling_dma_import_result leaves out local, even though the path is
     * derived from the local import branch.
     */
    StatePath sp_modeling_dma_import_result = sp_modeling_dma_import_local.addKey(sk_modeling_dma_import_local_result);

    StateKey sk_modeling_dma_import_local_modelInvalid = StateKey.forName("modeling_dma_import_local_modelInvalid");
    StatePath sp_modeling_dma_import_local_modelInvalid = sp_modeling_dma_import_local.addKey(sk_modeling_dma_import_local_modelInvalid);

    StateKey sk_modeling_dma_import_fromModule = StateKey.forName("modeling_dma_import_fromModule");
    StatePath sp_modeling_dma_import_fromModule = sp_modeling_dma_import_mode.addKey(sk_modeling_dma_import_fromModule);

    StateKey sk_modeling_dma_import_fromModule_main = StateKey.forName("modeling_dma_import_fromModule_main");
    /**
     * Module import has only main and modelInvalid children, with no result state, unlike local
     * import.
     */
    StatePath sp_modeling_dma_import_fromModule_main = sp_modeling_dma_import_fromModule.addKey(sk_modeling_dma_import_fromModule_main);

    StateKey sk_modeling_dma_import_fromModule_modelInvalid = StateKey.forName("modeling_dma_import_fromModule_modelInvalid");
    StatePath sp_modeling_dma_import_fromModule_modelInvalid = sp_modeling_dma_import_fromModule.addKey(sk_modeling_dma_import_fromModule_modelInvalid);

    StateKey sk_modeling_dma_import_fromRepository = StateKey.forName("modeling_dma_import_fromRepository");
    StatePath sp_modeling_dma_import_fromRepository = sp_modeling_dma_import_mode.addKey(sk_modeling_dma_import_fromRepository);

    StateKey sk_modeling_dma_import_fromRepository_main = StateKey.forName("modeling_dma_import_fromRepository_main");
    /**
     * Repository import has the same two children as module import: main and modelInvalid.
     */
    StatePath sp_modeling_dma_import_fromRepository_main = sp_modeling_dma_import_fromRepository.addKey(sk_modeling_dma_import_fromRepository_main);

    StateKey sk_modeling_dma_import_fromRepository_modelInvalid = StateKey.forName("modeling_dma_import_fromRepository_modelInvalid");
    StatePath sp_modeling_dma_import_fromRepository_modelInvalid = sp_modeling_dma_import_fromRepository.addKey(sk_modeling_dma_import_fromRepository_modelInvalid);
    //endregion
  }
  
  /**
   * Workflow designer states. Every path here is derived from sp_modeling_wf, which is inherited
   * by simple name from the enclosing interface.
   */
  interface WORKFLOW_States
  {
    /**
     * Main state for the workflow designer
     */
    //region MAIN
    StateKey sk_modeling_wf_main = StateKey.forName("modeling_wf_main");
    /**
     * Main is a direct child of the workflow branch.
     */
    StatePath sp_modeling_wf_main = sp_modeling_wf.addKey(sk_modeling_wf_main);
    //endregion
    
    /**
     * State to display the workflow definitions of the specified workflow model.<br/>
     * The main state to keep context of workflow actions for the selected workflow model
     */
    //region WORKFLOW DEFINITION HISTORY    
    StateKey sk_modeling_workflowDefinition_workflowModelHistory = StateKey.forName("modeling_workflowDefinition_workflowModelHistory");
    /**
     * The model history state is a direct child of the workflow branch, not of wf main, so it is a
     * sibling of main.
     */
    StatePath sp_modeling_workflowDefinition_workflowModelHistory = sp_modeling_wf.addKey(sk_modeling_workflowDefinition_workflowModelHistory);
    //endregion
    
    /**
     * State for the workflow definition creation.
     */ 
    //region WORKFLOW DEFINITION CREATION
    StateKey sk_modeling_workflowDefinition_creation_root = StateKey.forName("modeling_workflowDefinition_creation_root");
    /**
     * Root of workflow definition creation, also a direct child of the workflow branch.
     */
    StatePath sp_modeling_workflowDefinition_creation_root = sp_modeling_wf.addKey(sk_modeling_workflowDefinition_creation_root);

    StateKey sk_modeling_workflowDefinition_creation_finalStep = StateKey.forName("modeling_workflowDefinition_creation_finalStep");
    /**
     * The final step is the only child of the creation root.
     */
    StatePath sp_modeling_workflowDefinition_creation_finalStep = sp_modeling_workflowDefinition_creation_root.addKey(sk_modeling_workflowDefinition_creation_finalStep);
    //endregion
  }
}
