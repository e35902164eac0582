/*
 * Checks how the start definitions wire the data model editor's services: each service's start
 * transition from the session state, the execute and execute-and-edit transitions, deletions,
 * toolbar node services, tree handlers, and the null check on association settings. Most
 * assertions compare only a leading slice of a transition's rules, so rules added after that slice
 * do not break them. The table-driven tests walk Object arrays whose columns are cast back to
 * EventName, StatePath or Class, and the rule helper loads some rule classes by name.
 */
package com.valbenia.manager.dma;

import static com.valbenia.manager.StartDefinitions.handler;
import static com.valbenia.manager.StartDefinitions.hasState;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.targets;
import static com.valbenia.manager.StartDefinitions.transition;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.Transition;
import com.valbenia.dma.fsm.events.DMAEventNames;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.ajax.panes.UIDMANavigationTree_ServicesForNode;
import com.valbenia.manager.core.ajax.tree.AjaxDataModelTreeExpander;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.rules.dynamics._recordClose;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.views._refreshHierarchy;
import com.valbenia.manager.dma.service.associateService.AssociateServiceEventNames;
import com.valbenia.manager.dma.service.associateService.AssociateServiceFSMStates;
import com.valbenia.manager.dma.service.associateService._dataModel_associateService_execute;
import com.valbenia.manager.dma.service.associateService._prepareAssociateService;
import com.valbenia.manager.dma.service.convertAnonymousComplexToType.ConvertAnonymousComplexToTypeEventNames;
import com.valbenia.manager.dma.service.convertAnonymousComplexToType.ConvertAnonymousComplexToTypeFSMStates;
import com.valbenia.manager.dma.service.convertAnonymousComplexToType._prepareConvertAnonymousComplexToType;
import com.valbenia.manager.dma.service.createComplexType.CreateComplexTypeEventNames;
import com.valbenia.manager.dma.service.createComplexType.CreateComplexTypeFSMStates;
import com.valbenia.manager.dma.service.createElement.CreateElementEventNames;
import com.valbenia.manager.dma.service.createElement.CreateElementFSMStates;
import com.valbenia.manager.dma.service.createElement.DataModelAssociationKindConstraintOnNull;
import com.valbenia.manager.dma.service.createElement._prepareElementDuplication;
import com.valbenia.manager.dma.service.createElement._submitNodeRefCreationForm;
import com.valbenia.manager.dma.service.createSimpleType.CreateSimpleTypeEventNames;
import com.valbenia.manager.dma.service.createSimpleType.CreateSimpleTypeFSMStates;
import com.valbenia.manager.dma.service.deleteElement.DeleteElementEventNames;
import com.valbenia.manager.dma.service.deleteElement._dataModel_deleteElement_execute;
import com.valbenia.manager.dma.service.deleteType.DeleteTypeEventNames;
import com.valbenia.manager.dma.service.deleteType._dataModel_deleteSelectedTypes_execute;
import com.valbenia.manager.dma.service.deleteType._dataModel_deleteType_execute;
import com.valbenia.manager.dma.service.duplicateType.DuplicateTypeEventNames;
import com.valbenia.manager.dma.service.duplicateType.DuplicateTypeFSMStates;
import com.valbenia.manager.dma.service.duplicateType._prepareTypeDuplication;
import com.valbenia.manager.dma.service.moveElement.MoveElementEventNames;
import com.valbenia.manager.dma.service.moveElement.MoveElementFSMStates;
import com.valbenia.manager.dma.service.moveElement._dataModel_move_Element_executeAndEdit;
import com.valbenia.manager.dma.service.moveElement._prepare_move_element;
import com.valbenia.manager.dma.service.toolbars.associateToolbar.AssociateToolbarFSMStates;
import com.valbenia.manager.dma.service.toolbars.associateToolbar._prepareAssociateToolbar;
import com.valbenia.manager.dma.service.toolbars.associateToolbar._submitAssociateToolbar;
import com.valbenia.manager.dma.service.toolbars.createToolbarNode._prepare_insertToolbarNodeBefore;
import com.valbenia.manager.dma.service.toolbars.deleteToolbarNode._dataModel_deleteToolbarNode_execute;
import com.valbenia.manager.dma.service.toolbars.duplicateToolbarNode._submitToolbarNodeDuplicateForm;
import com.valbenia.manager.dma.service.toolbars.selectAll._dataModel_ToolbarNode_selectAll;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames.DMA;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates.DMA_States;
import com.valbenia.manager.modeling.rules.action.services._resetDataModelStructureContext;
import com.valbenia.manager.modeling.rules.action.services._resetDataModelToolbarContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.toolbar.internal.CtbEventNames;

/**
 * The assistant's services of the data model editor, as the start defines them.
 */
class DmaServicesTest
{
	/**
	 * State from which the service start, deletion and toolbar delete and insert transitions are
	 * looked up.
	 */
	private static final StatePath SESSION = MainFsmStates.sp_sessionIn;

	/**
	 * Modeling root state from which the element creation submit and several toolbar transitions
	 * are looked up.
	 */
	private static final StatePath DMA_ROOT = ModelingFsmStates.sp_modeling_dma;

	@Test
	void serviceStartsSelectResetPrepareThenOpenTheirForm() throws Exception
	{
		// Each row holds the start event, the preparation rule expected after the reset or null
		// when the service has none, and the form state that must be the first target.
		Object[][] services = {
			{ CreateComplexTypeEventNames.dataModel_create_complexType, null, CreateComplexTypeFSMStates.sp_modeling_dma_create_complexType_main },
			{ CreateSimpleTypeEventNames.dataModel_create_simpleType, null, CreateSimpleTypeFSMStates.sp_modeling_dma_create_simpleType_main },
			{ CreateElementEventNames.dataModel_create_root, null, CreateElementFSMStates.sp_modeling_dma_create_root_main },
			{ DuplicateTypeEventNames.dataModel_duplicateType, _prepareTypeDuplication.class, DuplicateTypeFSMStates.sp_modeling_dma_duplicateType_main },
			{ ConvertAnonymousComplexToTypeEventNames.dataModel_convertAnonymousComplexToType, _prepareConvertAnonymousComplexToType.class,
				ConvertAnonymousComplexToTypeFSMStates.sp_modeling_dma_convertAnonymousComplexToType_main },
			{ CreateElementEventNames.dataModel_duplicate_field, _prepareElementDuplication.class, CreateElementFSMStates.sp_modeling_dma_duplicate_field },
			{ MoveElementEventNames.dataModel_move_element, _prepare_move_element.class, MoveElementFSMStates.sp_modeling_dma_move_element_main },
			{ AssociateServiceEventNames.dataModel_associateService, _prepareAssociateService.class, AssociateServiceFSMStates.sp_modeling_dma_associateService_main },
			{ CtbEventNames.dataModel_associate_toolbar, _prepareAssociateToolbar.class, AssociateToolbarFSMStates.sp_modeling_dma_associateToolbar_main } };
		for (Object[] service : services)
		{
			Transition start = transition(SESSION, (EventName) service[0]);
			// The expected prefix is _performSelection and a reset rule: the toolbar context reset
			// for the associate-toolbar event, matched by identity, and the structure context
			// reset for every other row.
			List<Class<?>> expected = new ArrayList<>(List.of(_performSelection.class,
				service[0] == CtbEventNames.dataModel_associate_toolbar ? _resetDataModelToolbarContext.class : _resetDataModelStructureContext.class));
			// For the duplicate-type row the prefix grows to _performSelection,
			// _resetDataModelStructureContext, _prepareTypeDuplication, while the
			// create-complex-type row stops at two rules.
			if (service[1] != null)
			{
				expected.add((Class<?>) service[1]);
			}
			// The event's text is the failure message, so a failing row names its service.
			assertEquals(expected, rules(start).subList(0, expected.size()), service[0].toString());
			// The form state must be the first target and must also be defined as a state.
			assertEquals(service[2], targets(start).get(0), service[0].toString());
			assertTrue(hasState((StatePath) service[2]), service[2].toString());
		}
	}

	@Test
	void typeServicesExecuteThenReturnToTheModelOrOpenTheType() throws Exception
	{
		// Each row holds the service state, its execute event, its execute-and-edit event, and the
		// rule class stem relative to com.valbenia.manager.dma.service, completed by a suffix
		// below.
		Object[][] services = {
			{ CreateComplexTypeFSMStates.sp_modeling_dma_create_complexType, CreateComplexTypeEventNames.dataModel_create_complexType_execute,
				CreateComplexTypeEventNames.dataModel_create_complexType_executeAndEdit, "createComplexType._dataModel_createComplexType" },
			{ CreateSimpleTypeFSMStates.sp_modeling_dma_create_simpleType, CreateSimpleTypeEventNames.dataModel_create_simpleType_execute,
				CreateSimpleTypeEventNames.dataModel_create_simpleType_executeAndEdit, "createSimpleType._dataModel_createSimpleType" },
			{ DuplicateTypeFSMStates.sp_modeling_dma_duplicateType, DuplicateTypeEventNames.dataModel_duplicateType_execute,
				DuplicateTypeEventNames.dataModel_duplicateType_executeAndEdit, "duplicateType._dataModel_duplicateType" },
			{ ConvertAnonymousComplexToTypeFSMStates.sp_modeling_dma_convertAnonymousComplexToType,
				ConvertAnonymousComplexToTypeEventNames.dataModel_convertAnonymousComplexToType_execute,
				ConvertAnonymousComplexToTypeEventNames.dataModel_convertAnonymousComplexToType_executeAndEdit,
				"convertAnonymousComplexToType._dataModel_convertAnonymousComplexToType" } };
		for (Object[] service : services)
		{
			Transition execute = transition((StatePath) service[0], (EventName) service[1]);
			// For the first row, rule loads
			// com.valbenia.manager.dma.service.createComplexType._dataModel_createComplexType_execute;
			// a missing class throws ClassNotFoundException and fails the test.
			assertEquals(List.of(rule(service[3] + "_execute"), _refreshSelection.class), rules(execute).subList(0, 2));
			// Plain execute goes first to the editor's main state; the execute-and-edit
			// transition's targets are not checked.
			assertEquals(DMA_States.sp_modeling_dma_main, targets(execute).get(0));
			Transition edit = transition((StatePath) service[0], (EventName) service[2]);
			// Execute-and-edit runs the _executeAndEdit rule, then _refreshSelection, then
			// _performSelectionFromRequestContext.
			assertEquals(List.of(rule(service[3] + "_executeAndEdit"), _refreshSelection.class, _performSelectionFromRequestContext.class),
				rules(edit).subList(0, 3));
		}
	}

	@Test
	void elementServicesExecuteThenReselect() throws Exception
	{
		// The element creation form is submitted from the modeling root state, not from a service
		// state.
		assertEquals(List.of(_submitNodeRefCreationForm.class, _refreshSelection.class, _performSelectionFromRequestContext.class),
			rules(transition(DMA_ROOT, DMAEventNames.submitElementCreationForm)).subList(0, 3));
		// Root creation and field duplication map their execute events to the _executeAndEdit rule
		// classes, followed only by a refresh within the checked slice.
		assertEquals(List.of(rule("createElement._dataModel_createRoot_executeAndEdit"), _refreshSelection.class),
			rules(transition(CreateElementFSMStates.sp_modeling_dma_create_root, CreateElementEventNames.dataModel_create_root_execute)).subList(0, 2));
		assertEquals(List.of(rule("createElement._dataModel_duplicateField_executeAndEdit"), _refreshSelection.class),
			rules(transition(CreateElementFSMStates.sp_modeling_dma_duplicate_field, CreateElementEventNames.dataModel_duplicate_field_execute)).subList(0, 2));
		// Moving an element resets the structure context between the move rule and the refresh,
		// unlike the other element services.
		assertEquals(List.of(_dataModel_move_Element_executeAndEdit.class, _resetDataModelStructureContext.class, _refreshSelection.class,
			_performSelectionFromRequestContext.class),
			rules(transition(MoveElementFSMStates.sp_modeling_dma_move_element, MoveElementEventNames.dataModel_move_element_execute)).subList(0, 4));
		assertEquals(List.of(_dataModel_associateService_execute.class, _refreshSelection.class, _performSelectionFromRequestContext.class),
			rules(transition(AssociateServiceFSMStates.sp_modeling_dma_associateService, AssociateServiceEventNames.dataModel_associateService_execute))
				.subList(0, 3));
	}

	@Test
	void deletionsRunOnTheSelectionThenReselect() throws Exception
	{
		// Element and type deletions select and reset before executing, then run
		// _performSelectionFromRequestContext.
		assertEquals(List.of(_performSelection.class, _resetDataModelStructureContext.class, _dataModel_deleteElement_execute.class,
			_performSelectionFromRequestContext.class), rules(transition(SESSION, DeleteElementEventNames.dataModel_delete_element)).subList(0, 4));
		assertEquals(List.of(_performSelection.class, _resetDataModelStructureContext.class, _dataModel_deleteType_execute.class,
			_performSelectionFromRequestContext.class), rules(transition(SESSION, DeleteTypeEventNames.dataModel_delete_type)).subList(0, 4));
		// Deleting the selected types has no _performSelection; its checked slice starts with the
		// reset.
		assertEquals(List.of(_resetDataModelStructureContext.class, _dataModel_deleteSelectedTypes_execute.class),
			rules(transition(SESSION, DeleteTypeEventNames.dataModel_delete_selectedTypes)).subList(0, 2));
	}

	@Test
	void toolbarNodeServicesChangeTheNodesThenRefresh() throws Exception
	{
		// Toolbar node deletion resets the toolbar context, not the structure context, and its
		// checked slice ends with _refreshHierarchy.
		assertEquals(List.of(_performSelection.class, _resetDataModelToolbarContext.class, _dataModel_deleteToolbarNode_execute.class, _refreshHierarchy.class),
			rules(transition(SESSION, CtbEventNames.dataModel_delete_toolbarNode)).subList(0, 4));
		assertEquals(List.of(_performSelection.class, _resetDataModelToolbarContext.class, _prepare_insertToolbarNodeBefore.class),
			rules(transition(SESSION, CtbEventNames.dataModel_insert_toolbarNode_before)).subList(0, 3));
		// Duplicating a toolbar node is submitted from the modeling root and followed by
		// _recordClose.
		assertEquals(List.of(_submitToolbarNodeDuplicateForm.class, _recordClose.class),
			rules(transition(DMA_ROOT, CtbEventNames.dataModel_duplicate_toolbarNode_execute)).subList(0, 2));
		// Only the third rule of the select-all transition is checked; the first two are left
		// unconstrained.
		assertEquals(_dataModel_ToolbarNode_selectAll.class, rules(transition(DMA_ROOT, CtbEventNames.dataModel_selectAll_toolbarNode)).get(2));

		// Submitting the toolbar association starts with _submitAssociateToolbar and goes first to
		// the association end state, which must exist.
		Transition associate = transition(DMA_ROOT, CtbEventNames.dataModel_associate_toolbar_submit);
		assertEquals(_submitAssociateToolbar.class, rules(associate).get(0));
		assertEquals(AssociateToolbarFSMStates.sp_modeling_dma_associateToolbar_end, targets(associate).get(0));
		assertTrue(hasState(AssociateToolbarFSMStates.sp_modeling_dma_associateToolbar_end));
	}

	@Test
	void modelTreeIsServedByItsHandlers() throws Exception
	{
		assertEquals(AjaxDataModelTreeExpander.class, handler(DMA.dmaTree_expand));
		assertEquals(UIDMANavigationTree_ServicesForNode.class, handler(DMA.navigationTree_servicesForNode));
	}

	@Test
	void associationSettingsAreMandatoryOnlyForAnAssociation()
	{
		// Only the kind "Association" yields a message, keyed "Field_Mandatory_Error_Message"; the
		// kind "Field" and a missing kind yield none.
		assertEquals(List.of("Field_Mandatory_Error_Message"), associationMessages("Association"));
		assertEquals(List.of(), associationMessages("Field"));
		assertEquals(List.of(), associationMessages(null));
	}

	/**
	 * Runs DataModelAssociationKindConstraintOnNull.checkNull against a stub validation context
	 * whose element kind is the given value, and returns the keys of the messages it adds, in the
	 * order added.
	 */
	private static List<String> associationMessages(String kind)
	{
		// The kind is read through the parent path, so the stub answers at the parent's element
		// kind key.
		Path kindPath = Path.PARENT.add(DataModelStructureContext._elementKindKey);
		List<String> messages = new ArrayList<>();
		new DataModelAssociationKindConstraintOnNull().checkNull(new ValueContextForValidation()
		{
			@Override
			public Object getValue(Path path)
			{
				// Paths are compared by their formatted text, so every other path reads as null.
				return kindPath.format().equals(path.format()) ? kind : null;
			}

			@Override
			public void addMessage(UserMessage message)
			{
				// Each message is cast to UserMessageRef to take its key; any other message type
				// throws ClassCastException and fails the test.
				messages.add(((UserMessageRef) message).getKey());
			}
		});
		return messages;
	}

	private static Class<?> rule(String name) throws ClassNotFoundException
	{
		// Names are relative to com.valbenia.manager.dma.service, so
		// "createElement._dataModel_createRoot_executeAndEdit" resolves to a class in its
		// createElement subpackage.
		return Class.forName("com.valbenia.manager.dma.service." + name);
	}
}
