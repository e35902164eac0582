/*
 * Checks how the start definitions wire model creation, publication, versioning, XSD export and
 * import, and workflow model creation and archive export, plus one runtime check that the rules
 * tree expands. Some assertions compare a transition's whole rule or target list, so any added,
 * removed or reordered entry fails them; others check only a leading slice or a first target.
 * Transitions are looked up by a state and an event, with the DMA and WORKFLOW nested classes
 * supplying most events and states.
 */
package com.valbenia.manager.modeling;

import static com.valbenia.manager.StartDefinitions.handler;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.targets;
import static com.valbenia.manager.StartDefinitions.transition;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.rules.actions._resetDataSetCreationContext;
import com.valbenia.manager.core.rules.actions._setExportingArchive;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.selector._resetSelection;
import com.valbenia.manager.data.rules.condition._createNewInstance;
import com.valbenia.manager.data.rules.condition._createNewModel;
import com.valbenia.manager.data.rules.condition._instanceCreationSubmit_SchemaPathInModule;
import com.valbenia.manager.modeling.fsm.ModelingEventNames.DMA;
import com.valbenia.manager.modeling.fsm.ModelingEventNames.WORKFLOW;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates.DMA_States;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates.WORKFLOW_States;
import com.valbenia.manager.modeling.rules.action._modelCreation_prepare;
import com.valbenia.manager.modeling.rules.action._workflowDefinitionCreation_prepare;
import com.valbenia.manager.modeling.rules.action.importexport._dataModel_import_FromModule_prepare;
import com.valbenia.manager.modeling.rules.action.importexport._prepareDataModelExportContext;
import com.valbenia.manager.modeling.rules.action.importexport._resetDataModelXSDImportExportContext;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_createDataModelVersion;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_prepareDataModelContextForNewVersion;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_prepareVersionsToCompare;
import com.valbenia.manager.modeling.rules.action.versioning._dmv_resetDataModelPublicationContext;
import com.valbenia.manager.modeling.rules.condition._dataModel_export_run;
import com.valbenia.manager.modeling.rules.condition._dataModel_import_failedOnModelInvalid;
import com.valbenia.manager.modeling.rules.condition._dataModel_import_fromModule_run;
import com.valbenia.manager.modeling.rules.condition._dataModel_import_local_run;
import com.valbenia.manager.modeling.rules.condition._dataModel_import_prepare;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_isSchemaInModuleToPublish;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_publishModel_checkTmpModel;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_publishModel_execute;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_publishModel_hasErrorsComputingDifferences;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_publishModel_prepare_execute;
import com.valbenia.manager.modeling.rules.condition.versioning._dmv_validateDataModel;
import com.valbenia.manager.modeling.uicomponent.model.scripting.YUIRulesTree;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelEvolutions_ServicesForModel;

/**
 * The data model editor and the workflow model editing, as the start defines them.
 */
class DataModelEditorTest
{
	@Test
	void modelCreationPreparesTheFormThenCreatesTheModel() throws Exception
	{
		Transition start = transition(MainFsmStates.sp_sessionIn, DMA.startCreateNewModelWait);
		// The first five rules, in order, are two resets, the selection, form preparation, then
		// _instanceCreationSubmit_SchemaPathInModule; the first target is the creation form.
		assertEquals(List.of(_resetSelection.class, _resetDataSetCreationContext.class, _performSelection.class,
			_modelCreation_prepare.class, _instanceCreationSubmit_SchemaPathInModule.class), rules(start).subList(0, 5));
		assertEquals(DMA_States.sp_modeling_modelCreation_form, targets(start).get(0));

		Transition create = transition(DMA_States.sp_modeling_modelCreation_form, DMA.createNewModel);
		// Submitting the form from that form state creates the model and then runs
		// _performSelectionFromRequestContext.
		assertEquals(List.of(_createNewModel.class, _performSelectionFromRequestContext.class), rules(create).subList(0, 2));
	}

	@Test
	void publicationValidatesPreparesThenPublishes() throws Exception
	{
		Transition open = transition(MainFsmStates.sp_sessionIn, DMA.publish_dataModel);
		// Opening publication is exact: a single reset rule and a single target, the wait state.
		assertEquals(List.of(_dmv_resetDataModelPublicationContext.class), rules(open));
		assertEquals(List.of(DMA_States.sp_modeling_dma_publish_prepare_wait), targets(open));

		// Preparation is looked up on the publish main state, not on the wait state targeted
		// above.
		Transition prepare = transition(DMA_States.sp_modeling_dma_publish_main, DMA.publish_dataModel_prepare);
		assertEquals(List.of(_dmv_validateDataModel.class, _dmv_publishModel_prepare_execute.class, _dmv_isSchemaInModuleToPublish.class),
			rules(prepare).subList(0, 3));
		List<StatePath> outcomes = targets(prepare);
		// The invalid-model state must be the last target and the evolutions display must be one
		// of them; the other targets and their order are left open.
		assertEquals(DMA_States.sp_modeling_dma_publish_model_invalid, outcomes.get(outcomes.size() - 1));
		assertTrue(outcomes.contains(DMA_States.sp_modeling_dma_publish_evolutions_display));

		Transition execute = transition(DMA_States.sp_modeling_dma_publish_main, DMA.publish_dataModel_execute);
		// Executing is exact: the temporary model check, then the publication itself, with the
		// confirmation state as first target.
		assertEquals(List.of(_dmv_publishModel_checkTmpModel.class, _dmv_publishModel_execute.class), rules(execute));
		assertEquals(DMA_States.sp_modeling_dma_publish_model_confirmation, targets(execute).get(0));
	}

	@Test
	void versionCreationPreparesTheFormThenCreatesTheVersion() throws Exception
	{
		// Version creation starts on the history main state with a reset, then the context for a
		// new version, going first to the creation form.
		Transition open = transition(DMA_States.sp_modeling_dma_dataModel_versions_history_main, DMA.dataModel_version_service_createVersion);
		assertEquals(List.of(_dmv_resetDataModelPublicationContext.class, _dmv_prepareDataModelContextForNewVersion.class),
			rules(open).subList(0, 2));
		assertEquals(DMA_States.sp_modeling_dma_dataModel_versions_history_createVersion_form, targets(open).get(0));

		Transition submit = transition(DMA_States.sp_modeling_dma_dataModel_versions_history_createVersion_form,
			DMA.dataModel_version_service_submitVersionCreation);
		// Only the first rule of the version submission is checked.
		assertEquals(_dmv_createDataModelVersion.class, rules(submit).get(0));
	}

	@Test
	void versionComparisonShowsTheEvolutionsOrTheirErrors() throws Exception
	{
		Transition compare = transition(DMA_States.sp_modeling_dma_dataModel_versions_history_main, DMA.dataModel_version_service_compare);
		// Comparison must run exactly these three rules and have exactly these three targets in
		// this order: the comparison, the difference errors, then back to the history main state.
		assertEquals(List.of(_dmv_resetDataModelPublicationContext.class, _dmv_prepareVersionsToCompare.class,
			_dmv_publishModel_hasErrorsComputingDifferences.class), rules(compare));
		assertEquals(List.of(DMA_States.sp_modeling_dma_dataModel_versions_history_compare,
			DMA_States.sp_modeling_dma_dataModel_versions_history_differences_errors_display,
			DMA_States.sp_modeling_dma_dataModel_versions_history_main), targets(compare));
		// The evolutions service menu is served by its own handler class.
		assertEquals(DmvUIDataModelEvolutions_ServicesForModel.class, handler(DMA.publish_dataModel_evolutions_service_menu));
	}

	@Test
	void xsdExportValidatesPreparesThenRuns() throws Exception
	{
		// From the session state, export's only target is the preparation state; its rules are not
		// checked.
		assertEquals(List.of(DMA_States.sp_modeling_dma_export_prepare), targets(transition(MainFsmStates.sp_sessionIn, DMA.dataModel_export)));
		Transition prepare = transition(DMA_States.sp_modeling_dma_export, DMA.dataModel_export_prepare);
		// Preparation on the export state is exact: validate the model, reset the import/export
		// context, then prepare the export context.
		assertEquals(List.of(_dmv_validateDataModel.class, _resetDataModelXSDImportExportContext.class, _prepareDataModelExportContext.class),
			rules(prepare));
		// Two targets in order: the export main state, then the invalid-model state.
		assertEquals(List.of(DMA_States.sp_modeling_dma_export_main, DMA_States.sp_modeling_dma_export_model_invalid), targets(prepare));

		Transition run = transition(DMA_States.sp_modeling_dma_export, DMA.dataModel_export_run);
		assertEquals(List.of(_dataModel_export_run.class), rules(run));
		// Running the export has a single rule and two targets, the result then the export main
		// state.
		assertEquals(List.of(DMA_States.sp_modeling_dma_export_result, DMA_States.sp_modeling_dma_export_main), targets(run));
	}

	@Test
	void xsdImportRunsThenShowsTheResultOrTheInvalidModel() throws Exception
	{
		Transition local = transition(DMA_States.sp_modeling_dma_import_local_main, DMA.dataModel_import_local_run);
		// The local import is exact: prepare, run, then the invalid-model check.
		assertEquals(List.of(_dataModel_import_prepare.class, _dataModel_import_local_run.class, _dataModel_import_failedOnModelInvalid.class),
			rules(local));
		// The four targets are compared exactly, so the local main state must appear twice, second
		// and fourth.
		assertEquals(List.of(DMA_States.sp_modeling_dma_import_result, DMA_States.sp_modeling_dma_import_local_main,
			DMA_States.sp_modeling_dma_import_local_modelInvalid, DMA_States.sp_modeling_dma_import_local_main), targets(local));

		Transition toModule = transition(DMA_States.sp_modeling_dma_import_mode_main, DMA.dataModel_import_fromModule);
		// Switching to import from a module resets the import/export context and prepares that
		// import, with no other rules.
		assertEquals(List.of(_resetDataModelXSDImportExportContext.class, _dataModel_import_FromModule_prepare.class), rules(toModule));
		Transition fromModule = transition(DMA_States.sp_modeling_dma_import_fromModule_main, DMA.dataModel_import_fromModule_run);
		// The module import has no prepare rule of its own; it runs, then checks for an invalid
		// model, going first to the result state.
		assertEquals(List.of(_dataModel_import_fromModule_run.class, _dataModel_import_failedOnModelInvalid.class), rules(fromModule));
		assertEquals(DMA_States.sp_modeling_dma_import_result, targets(fromModule).get(0));
	}

	@Test
	void rulesTreeExpandsWithoutACurrentPredicate()
	{
		// One fresh ManagerContext is both the tree's constructor argument and the context given
		// to expandTreeLine, along with a new document builder and a UIBuilder over null.
		ManagerContext context = new ManagerContext();
		assertDoesNotThrow(() -> new YUIRulesTree("onAjax_RulesTree", "rules", context)
			.expandTreeLine(new AjaxResponseDocumentBuilder(), context, new UIBuilder(null)));
	}

	@Test
	void workflowModelIsCreatedThenItsHistoryExported() throws Exception
	{
		Transition start = transition(WORKFLOW_States.sp_modeling_workflowDefinition_creation_root, WORKFLOW.startCreateNewWorkflowDefinition);
		// The workflow start refreshes and resets the selection, resets the creation context and
		// prepares the definition; its targets need only include the workflow main state.
		assertEquals(List.of(_refreshSelection.class, _resetSelection.class, _resetDataSetCreationContext.class,
			_workflowDefinitionCreation_prepare.class), rules(start).subList(0, 4));
		assertTrue(targets(start).contains(WORKFLOW_States.sp_modeling_wf_main));

		Transition create = transition(WORKFLOW_States.sp_modeling_workflowDefinition_creation_finalStep, WORKFLOW.createNewWorkflowDefinition);
		// The final step creates the instance and then runs _performSelectionFromRequestContext.
		assertEquals(List.of(_createNewInstance.class, _performSelectionFromRequestContext.class), rules(create).subList(0, 2));

		Transition export = transition(WORKFLOW_States.sp_modeling_workflowDefinition_workflowModelHistory, MainEventNames.archive_prepareExport);
		// Archive export from the workflow history uses a MainEventNames event: select, refresh,
		// then _setExportingArchive, going first to the export location state.
		assertEquals(List.of(_performSelection.class, _refreshSelection.class, _setExportingArchive.class), rules(export).subList(0, 3));
		assertEquals(MainFsmStates.sp_archive_export_selectLocation, targets(export).get(0));
	}
}
