/*
 * Declares the filter events and parameter names, wires them into a sub state machine, and picks
 * the components shown in the filter area. defineFsm calls four builders in a fixed order. The
 * first three each move the facade to sp_sessionIn, and the last one adds its events wherever the
 * facade was left. Events built with forName are bound with addTransition, which takes a guard and
 * a transition chain. Events built with forUIHttpRequest are bound with acceptUIHttpRequest to a
 * handler object. Two static helpers read the incoming event, the validation context and the table
 * context to choose a wait component or the filter pane, or return null.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.CurrentStateAndPaneTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.PaneTransition;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.advancedSearch.addCriterion.AdvancedSearchAddCriterion;
import com.valbenia.manager.core.filters.advancedSearch.addCriterion.AdvancedSearchFetchCriterion;
import com.valbenia.manager.core.filters.advancedSearch.addCriterion.AdvancedSearchFetchValues;
import com.valbenia.manager.core.filters.advancedSearch.load.AdvancedSearchFetchLoadButton;
import com.valbenia.manager.core.filters.advancedSearch.load.AdvancedSearchLoadFilter;
import com.valbenia.manager.core.filters.advancedSearch.remove.action.AdvancedSearchRemoveLine;
import com.valbenia.manager.core.filters.advancedSearch.remove.action._advancedSearch_doRemoveFilter;
import com.valbenia.manager.core.filters.advancedSearch.remove.action._advancedSearch_prepareRemoveFilter;
import com.valbenia.manager.core.filters.advancedSearch.save.action._advancedSearch_doSaveFilter;
import com.valbenia.manager.core.filters.advancedSearch.save.action._advancedSearch_prepareSaveFilter;
import com.valbenia.manager.core.filters.predicateeditor.AjaxASFExpand;
import com.valbenia.manager.core.filters.predicateeditor.AjaxASF_ServicesForCriterion;
import com.valbenia.manager.core.filters.predicateeditor._ASF_edit;
import com.valbenia.manager.core.filters.predicateeditor._SSF_delete;
import com.valbenia.manager.core.filters.predicateeditor._SSF_save;
import com.valbenia.manager.core.filters.typedFilter.AjaxSSFRemoveAllCriteria;
import com.valbenia.manager.core.filters.typedFilter.AjaxSSFRemoveCriterion;
import com.valbenia.manager.core.filters.typedFilter.SSFLogicalBlockCreation;
import com.valbenia.manager.core.filters.typedFilter.SSFLogicalBlockRemove;
import com.valbenia.manager.core.filters.typedFilter.SSFLogicalBlockTypeModification;
import com.valbenia.manager.core.filters.typedFilter.SSFTypedCriterionCreation;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.fsm.MainPaneNames;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.modeling.rules.action.AjaxPredicateEditor_addCondition;
import com.valbenia.manager.modeling.rules.action.AjaxPredicateEditor_addLogicalBloc;
import com.valbenia.manager.modeling.rules.action.AjaxPredicateEditor_changeLogicalBloc;
import com.valbenia.manager.modeling.rules.action.AjaxPredicateEditor_delete;
import com.valbenia.manager.modeling.rules.action.AjaxPredicateEditor_duplicate;
import com.valbenia.manager.modeling.rules.action.AjaxPredicateEditor_endMoveFilter;
import com.valbenia.manager.modeling.rules.action.AjaxPredicateEditor_startMoveFilter;
import com.valbenia.manager.modeling.rules.action._criterion_doCancelBlock;
import com.valbenia.manager.modeling.rules.action._criterion_doModifyBlock;
import com.valbenia.manager.modeling.rules.action._criterion_modifyBlock;
import com.valbenia.manager.modeling.rules.action._criterion_prepareCreation;
import com.valbenia.manager.modeling.rules.action._criterion_prepareModification;
import com.valbenia.manager.modeling.rules.action._criterion_resetCreationContext;
import com.valbenia.manager.modeling.rules.action._formula_prepareModification;
import com.valbenia.manager.modeling.rules.action._predicateEditor_cancelMove;
import com.valbenia.manager.modeling.rules.action._prevalidateSSFForRefresh;
import com.valbenia.manager.modeling.rules.action._resetCurrentSSF;
import com.valbenia.manager.modeling.rules.action._switchFilterMode;
import com.valbenia.manager.modeling.rules.condition._predicateEditor_createCriterion;
import com.valbenia.manager.modeling.rules.condition._predicateEditor_createFormula;
import com.valbenia.manager.modeling.rules.condition._predicateEditor_modifyCriterion;
import com.valbenia.manager.modeling.rules.condition._predicateEditor_modifyFormula;
import com.valbenia.manager.modeling.rules.condition._selectPredicatEditorContent;

/**
 * Final, so the only way to change the registered events is to edit the builders below; defineFsm
 * is the single override through which the facade receives them.
 */
public final class FSMFilters extends AbstractSubFSM {

	/**
	 * Created eagerly when the class loads, and the class declares no instance fields, so every
	 * caller shares one stateless definition.
	 */
	public static final FSMFilters SINGLETON = new FSMFilters();

	/**
	 * Event names are interface constants, so they are implicitly static and final. The string
	 * passed to forName or forUIHttpRequest is the name an event is matched on, not the field
	 * name, so renaming a field leaves requests unchanged but editing a string breaks any client
	 * that sends it.
	 */
	public interface EVENTS {

		// Table Filter Events
		public final static EventName tableFilter_apply_wait = EventName
				.forName("tableFilter_apply_wait");
		/**
		 * Each of the six _wait events here has a plain counterpart below. The wait event goes
		 * through the _refreshSelection condition and makes getComponentForFilter return a wait
		 * component. The plain event runs the actual filter action.
		 */
		public final static EventName tableFilter_findNext_wait = EventName
				.forName("tableFilter_findNext_wait");
		public final static EventName tableFilter_findPrevious_wait = EventName
				.forName("tableFilter_findPrevious_wait");

		/**
		 * The plain apply, findNext and findPrevious events each run their own action and then
		 * take the content-changing transition, with no rule condition in front.
		 */
		public final static EventName tableFilter_apply = EventName
				.forName("tableFilter_apply");
		public final static EventName tableFilter_findNext = EventName
				.forName("tableFilter_findNext");
		public final static EventName tableFilter_findPrevious = EventName
				.forName("tableFilter_findPrevious");
		/**
		 * reset has a reset_wait partner. Unlike the apply family, reset_wait runs no preparation
		 * action on its first branch.
		 */
		public final static EventName tableFilter_reset = EventName
				.forName("tableFilter_reset");
		public final static EventName tableFilter_reset_wait = EventName
				.forName("tableFilter_reset_wait");
		public final static EventName tableFilter_remove = EventName
				.forName("tableFilter_remove");
		public final static EventName tableFilter_remove_wait = EventName
				.forName("tableFilter_remove_wait");
		/**
		 * remove_all and remove_all_wait are registered with voidParameters, so unlike the other
		 * table filter events they carry no tableFilterIndex.
		 */
		public final static EventName tableFilter_remove_all = EventName
				.forName("tableFilter_remove_all");
		public final static EventName tableFilter_remove_all_wait = EventName
				.forName("tableFilter_remove_all_wait");

		/**
		 * setOpened and setKeepOpen are UI requests bound to handler objects instead of state
		 * transitions.
		 */
		public final static EventName tableFilter_setOpened = EventName
				.forUIHttpRequest("tableFilter_setOpened");
		public final static EventName tableFilter_setKeepOpen = EventName
				.forUIHttpRequest("tableFilter_setKeepOpen");

		// AdvancedSearchFilter Events
		public final static EventName ASF_delete_criterion = EventName
				.forUIHttpRequest("ASF_delete_criterion");
		/**
		 * The drag and drop events from here to ASF_addCondition are all UI requests bound with
		 * acceptUIHttpRequest in defineFSM_ASF.
		 */
		public final static EventName ASF_addLogicalBloc = EventName
				.forUIHttpRequest("ASF_addLogicalBloc");
		public final static EventName ASF_changeLogicalBloc = EventName
				.forUIHttpRequest("ASF_changeLogicalBloc");
		/**
		 * The field and its string share the same spelling, and the string is what a request must
		 * send. Correcting only one of them would stop the request from matching.
		 */
		public final static EventName ASF_duplicate_critetion = EventName
				.forUIHttpRequest("ASF_duplicate_critetion");
		public final static EventName ASF_startMove = EventName
				.forUIHttpRequest("ASF_startMove");
		public final static EventName ASF_endMove = EventName
				.forUIHttpRequest("ASF_endMove");
		public final static EventName ASF_cancelMove = EventName
				.forUIHttpRequest("ASF_cancelMove");
		public final static EventName ASF_addCondition = EventName
				.forUIHttpRequest("ASF_addCondition");

		/**
		 * Creation and modification come in start and do pairs. A start event carries a tree line
		 * index and opens the editor sub-pane. The matching do event reads its parameters from the
		 * page.
		 */
		public final static EventName ASF_startCreate_criterion = EventName
				.forName("ASF_startCreate_criterion");
		public final static EventName ASF_startModify_criterion = EventName
				.forName("ASF_startModify_criterion");

		public final static EventName ASF_doCreate_criterion = EventName
				.forName("ASF_doCreate_criterion");
		public final static EventName ASF_doModify_criterion = EventName
				.forName("ASF_doModify_criterion");

		/**
		 * The formula start and do events follow the same pairing as the criterion events above,
		 * with their own rules on the do side.
		 */
		public final static EventName ASF_startCreate_formula = EventName
				.forName("ASF_startCreate_formula");
		public final static EventName ASF_startModify_formula = EventName
				.forName("ASF_startModify_formula");

		public final static EventName ASF_doCreate_formula = EventName
				.forName("ASF_doCreate_formula");
		public final static EventName ASF_doModify_formula = EventName
				.forName("ASF_doModify_formula");

		/**
		 * expand and getServices are UI requests and change no state vertex.
		 */
		public final static EventName ASF_expand = EventName
				.forUIHttpRequest("ASF_expand");
		public final static EventName ASF_getServices = EventName
				.forUIHttpRequest("ASF_getServices");

		/**
		 * ASF_edit is a named event bound with addTransition, even though it sits with the ASF UI
		 * requests.
		 */
		public final static EventName ASF_edit = EventName.forName("ASF_edit");

		// Simple Search Filter
		public final static EventName SSF_add_logical_block = EventName
				.forUIHttpRequest("SSF_add_filter_block");
		/**
		 * The first three SSF request strings do not all match their field names.
		 * SSF_add_logical_block sends SSF_add_filter_block and SSF_remove_block sends
		 * SSF_remove_filter_block, so search for the string rather than the field when tracing a
		 * request.
		 */
		public final static EventName SSF_modify_filter_block_type = EventName
				.forUIHttpRequest("SSF_modify_filter_block_type");
		public final static EventName SSF_remove_block = EventName
				.forUIHttpRequest("SSF_remove_filter_block");
		/**
		 * The request string here carries a table_typedFilter prefix instead of SSF, so client
		 * code sends that string for this field.
		 */
		public final static EventName SSF_create_criterion = EventName
				.forUIHttpRequest("table_typedFilter_createCriterion");
		public final static EventName SSF_remove_criterion = EventName
				.forUIHttpRequest("SSF_remove_criterion");
		public final static EventName SSF_remove_all = EventName
				.forUIHttpRequest("SSF_remove_all");
		/**
		 * From here down the SSF events are named events bound with addTransition. Their strings
		 * also differ in places, for example SSF_create_logical_block is sent as
		 * SSF_create_filter_block.
		 */
		public final static EventName SSF_create_logical_block = EventName
				.forName("SSF_create_filter_block");
		public final static EventName SSF_modify_filter_block = EventName
				.forName("SSF_modify_filter_block");
		public final static EventName SSF_doModify_block = EventName
				.forName("SSF_doModify_block");
		public final static EventName SSF_doCancel_block = EventName
				.forName("SSF_doCancel_block");
		/**
		 * switch_mode, filterRefresh and filterReset each take only the filter index when
		 * registered in defineFSM_SSF.
		 */
		public final static EventName SSF_switch_mode = EventName
				.forName("SSF_switch_mode");
		public final static EventName SSF_filterRefresh = EventName
				.forName("SSF_filterRefresh");
		public final static EventName SSF_filterReset = EventName
				.forName("SSF_filterReset");
		/**
		 * saveAs is the only SSF event that also carries SSF_saveBeanLabel.
		 */
		public final static EventName SSF_saveAs = EventName
				.forName("SSF_saveAs");
		public final static EventName SSF_delete = EventName
				.forName("SSF_delete");

		// AdvancedSearch Add Filter
		public final static EventName AdvancedSearch_add_criterion = EventName
				.forUIHttpRequest("quickSearch_addCriterion");
		/**
		 * These fields use an AdvancedSearch prefix, but their request strings use quickSearch,
		 * and they are registered by defineFSM_QSA.
		 */
		public final static EventName AdvancedSearch_create_criterion = EventName
				.forUIHttpRequest("quickSearch_createCriterion");
		public final static EventName AdvancedSearch_remove_line = EventName
				.forUIHttpRequest("quickSearch_removeLine");
		public final static EventName AdvancedSearch_fetchValues = EventName
				.forUIHttpRequest("quickSearch_fetchValues");

	}

	/**
	 * Parameter names are matched by their string as well, and the set of names on each
	 * registration must match what the caller sends.
	 */
	public interface PARAMETERS {
		/**
		 * Most table filter, SSF and advanced search registrations carry this index, so it is the
		 * common key that ties an event to one filter.
		 */
		public final static ParameterName tableFilterIndex = ParameterName
				.forName("$tableFilterIndex");
		/**
		 * This name and tableFilter_isKeptOpen have no leading $, unlike most names here, and must
		 * be sent exactly as written.
		 */
		public final static ParameterName tableFilter_isOpened = ParameterName
				.forName("tableFilter_isOpened");
		public final static ParameterName tableFilter_isKeptOpen = ParameterName
				.forName("tableFilter_isKeptOpen");

		public final static ParameterName ASF_logicalBloc_type = ParameterName
				.forName("$ASF_logicalBloc_type");
		public final static ParameterName ASF_operator = ParameterName
				.forName("$ASF_operator");
		public final static ParameterName ASF_isFormula = ParameterName
				.forName("$ASF_isFormula");
		public final static ParameterName ASF_formula = ParameterName
				.forName("$ASF_formula");

		/**
		 * SSF_CriterionPosition also has no leading $, while the other SSF names do.
		 */
		public final static ParameterName SSF_CriterionPosition = ParameterName
				.forName("SSF_CriterionPosition");
		public final static ParameterName SSF_LogicalBlockId = ParameterName
				.forName("$SSF_LogicalBlockId");
		public final static ParameterName SSF_LogicalBlockType = ParameterName
				.forName("$SSF_LogicalBlockType");
		public final static ParameterName SSF_CriterionNodePath = ParameterName
				.forName("$SSF_CriterionNodePath");
		public final static ParameterName SSF_operator = ParameterName
				.forName("$SSF_operator");
		public final static ParameterName SSF_isFormula = ParameterName
				.forName("$SSF_isFormula");
		public final static ParameterName SSF_formula = ParameterName
				.forName("$SSF_formula");
		public final static ParameterName SSF_saveBeanLabel = ParameterName
				.forName("$SSF_saveBeanLabel");

		// AdvancedSearch Parameters
		public final static ParameterName AdvancedSearch_CriterionNodePath = ParameterName
				.forName("$QSA_CriterionNodePath");
		/**
		 * Both advanced search parameter strings use a $QSA_ prefix. AdvancedSearch_LineIdentifier
		 * is carried by all four quickSearch requests registered in defineFSM_QSA.
		 */
		public final static ParameterName AdvancedSearch_LineIdentifier = ParameterName
				.forName("$QSA_LineIdentifier");

	}

	/**
	 * The call order matters. defineFSM_QSA does not position the facade itself, so its
	 * registrations attach to the vertex left by defineFSM_SSF, which is sp_sessionIn. Moving it
	 * first, or repositioning inside defineFSM_SSF, would change where those events attach.
	 */
	@Override
	public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException {
		this.defineFSM_tableFilter(fsmFacade);
		this.defineFSM_ASF(fsmFacade);
		this.defineFSM_SSF(fsmFacade);
		this.defineFSM_QSA(fsmFacade);
	}

	/**
	 * Registers the table filter events. Each wait variant is a ConditionalTransition on
	 * _refreshSelection, and each plain variant is an ActionTransition that ends in the
	 * content-changing transition.
	 */
	private void defineFSM_tableFilter(FsmBuildFacade fsmFacade)
			throws ModuleException {
		// Every addTransition below attaches to the vertex selected here, so this must run before
		// the first registration.
		fsmFacade.positionToStateVertex(sp_sessionIn);

		// RESET
		{
			// Reset runs _tableFilter_reset directly, with no rule condition, then redraws content
			// in the current state.
			fsmFacade.addTransition(EVENTS.tableFilter_reset,
					EventParameters
							.withOneParameter(PARAMETERS.tableFilterIndex),
					ValidationGuard.Void,
					new ActionTransition(new _tableFilter_reset(),
							CurrentStateChangingContentTransition
									.getSingleton()));

		}

		// REMOVE AND REMOVE ALL
		{

			// The rule's result picks the branch. On the first branch the content is redrawn with
			// no action, and on the other the PositionSafe transition from FSMTransitionsHelper is
			// taken. The removal itself happens only on tableFilter_remove.
			fsmFacade.addTransition(EVENTS.tableFilter_remove_wait,
					EventParameters
							.withOneParameter(PARAMETERS.tableFilterIndex),
					ValidationGuard.Void, new ConditionalTransition(
							RuleName.forRuleNameInWebProcess(_refreshSelection.class),
							CurrentStateChangingContentTransition
									.getSingleton(),
							FSMTransitionsHelper
									.getTransition_PositionSafe()));

			// The removal action is given a fresh instance at registration time and then chains
			// into the content-changing transition.
			fsmFacade.addTransition(EVENTS.tableFilter_remove,
					EventParameters
							.withOneParameter(PARAMETERS.tableFilterIndex),
					ValidationGuard.Void,
					new ActionTransition(new _tableFilter_remove(),
							CurrentStateChangingContentTransition
									.getSingleton()));

		}

		// Open Request
		fsmFacade.acceptUIHttpRequest(EVENTS.tableFilter_setOpened,
				EventParameters.withParameters(PARAMETERS.tableFilterIndex,
						PARAMETERS.tableFilter_isOpened),
				new AjaxTableFilterOpener());
		// Unlike setOpened, which takes both the index and tableFilter_isOpened, this request
		// carries only tableFilter_isKeptOpen, so it is not tied to one filter index.
		fsmFacade.acceptUIHttpRequest(EVENTS.tableFilter_setKeepOpen,
				EventParameters.withOneParameter(PARAMETERS.tableFilter_isKeptOpen),
				new AjaxTableFilterKeepOpen());

		// APPLY REQUESTS
		{
			// apply, findNext and findPrevious share one shape: a new action instance followed by
			// the content-changing transition.
			fsmFacade.addTransition(EVENTS.tableFilter_apply,
					EventParameters
							.withOneParameter(PARAMETERS.tableFilterIndex),
					ValidationGuard.Void,
					new ActionTransition(new _tableFilter_apply(),
							CurrentStateChangingContentTransition
									.getSingleton()));
			fsmFacade.addTransition(EVENTS.tableFilter_findNext,
					EventParameters
							.withOneParameter(PARAMETERS.tableFilterIndex),
					ValidationGuard.Void,
					new ActionTransition(new _tableFilter_findNext(),
							CurrentStateChangingContentTransition
									.getSingleton()));
			fsmFacade.addTransition(EVENTS.tableFilter_findPrevious,
					EventParameters
							.withOneParameter(PARAMETERS.tableFilterIndex),
					ValidationGuard.Void,
					new ActionTransition(new _tableFilter_findPrevious(),
							CurrentStateChangingContentTransition
									.getSingleton()));
		}

		// APPLY_WAIT REQUESTS

		{
			// Trace: tableFilter_apply_wait with index 2 evaluates _refreshSelection. On the first
			// branch, _tableFilter_prepare runs and the content is redrawn, and
			// getComponentForFilter then returns UIFilterApplyWait when no errors were recorded.
			// On the other branch, the PositionSafe transition is taken.
			fsmFacade.addTransition(EVENTS.tableFilter_apply_wait,
					EventParameters
							.withOneParameter(PARAMETERS.tableFilterIndex),
					ValidationGuard.Void,
					new ConditionalTransition(
							RuleName.forRuleNameInWebProcess(_refreshSelection.class),
							new ActionTransition(new _tableFilter_prepare(),
									CurrentStateChangingContentTransition
											.getSingleton()),
							FSMTransitionsHelper
									.getTransition_PositionSafe()));
			// Same shape as apply_wait and the same _tableFilter_prepare action. Only the wait
			// component chosen in getComponentForFilter differs.
			fsmFacade.addTransition(EVENTS.tableFilter_findNext_wait,
					EventParameters
							.withOneParameter(PARAMETERS.tableFilterIndex),
					ValidationGuard.Void,
					new ConditionalTransition(
							RuleName.forRuleNameInWebProcess(_refreshSelection.class),
							new ActionTransition(new _tableFilter_prepare(),
									CurrentStateChangingContentTransition
											.getSingleton()),
							FSMTransitionsHelper
									.getTransition_PositionSafe()));
			// The third user of _tableFilter_prepare. Changing that action affects apply, findNext
			// and findPrevious at once.
			fsmFacade.addTransition(EVENTS.tableFilter_findPrevious_wait,
					EventParameters
							.withOneParameter(PARAMETERS.tableFilterIndex),
					ValidationGuard.Void,
					new ConditionalTransition(
							RuleName.forRuleNameInWebProcess(_refreshSelection.class),
							new ActionTransition(new _tableFilter_prepare(),
									CurrentStateChangingContentTransition
											.getSingleton()),
							FSMTransitionsHelper
									.getTransition_PositionSafe()));

			// voidParameters matches remove_all, which is also registered without an index.
			fsmFacade.addTransition(EVENTS.tableFilter_remove_all_wait,
					EventParameters.voidParameters(),
					ValidationGuard.Void,
					new ConditionalTransition(
							RuleName.forRuleNameInWebProcess(_refreshSelection.class),
							CurrentStateChangingContentTransition
									.getSingleton(),
							FSMTransitionsHelper
									.getTransition_PositionSafe()));

			// Runs _tableFilter_remove_all and then redraws content. Like the other plain events,
			// it has no condition in front.
			fsmFacade.addTransition(EVENTS.tableFilter_remove_all,
					EventParameters.voidParameters(),
					ValidationGuard.Void,
					new ActionTransition(new _tableFilter_remove_all(),
							CurrentStateChangingContentTransition
									.getSingleton()));

			// reset_wait has the same shape as remove_wait: the first branch redraws content
			// without running any action.
			fsmFacade
					.addTransition(EVENTS.tableFilter_reset_wait,
							EventParameters
									.withOneParameter(PARAMETERS.tableFilterIndex),
							ValidationGuard.Void,
							new ConditionalTransition(
									RuleName.forRuleNameInWebProcess(_refreshSelection.class),
									CurrentStateChangingContentTransition
											.getSingleton(),
									FSMTransitionsHelper
											.getTransition_PositionSafe()));

		}

	}

	/**
	 * Registers the advanced search filter editor: the edit entry point, expand and service
	 * lookups, start and do pairs for criteria and formulas, and tree drag and drop requests.
	 */
	private void defineFSM_ASF(FsmBuildFacade fsmFacade)
			throws ModuleException {

		fsmFacade.positionToStateVertex(sp_sessionIn);
		// Edit runs _ASF_edit on the first branch but then stays in the current state through
		// CurrentStateTransition, unlike the content-changing transitions used for table filters.
		fsmFacade.addTransition(
				EVENTS.ASF_edit,
				EventParameters
						.withOneParameter(PARAMETERS.tableFilterIndex),
				ValidationGuard.Void,
				new ConditionalTransition(
						RuleName.forRuleNameInWebProcess(_refreshSelection.class),
						new ActionTransition(
								RuleName.forRuleNameInWebProcess(_ASF_edit.class),
								CurrentStateTransition.getSingleton()),
						FSMTransitionsHelper
								.getTransition_PositionSafe())

		);
		// No parameters are declared, so the handler has to get anything it needs from its own
		// context.
		fsmFacade.acceptUIHttpRequest(EVENTS.ASF_expand, EventParameters.voidParameters(),
                new AjaxASFExpand());

        // The three ajaxTree_ parameter names used here are not declared in PARAMETERS.
        fsmFacade.acceptUIHttpRequest(
				EVENTS.ASF_getServices,
				EventParameters.withParameters(
						ajaxTree_lineIndex,
						ajaxTree_treeName,
						ajaxTree_treeContainer),
				new AjaxASF_ServicesForCriterion());

		// Creation ou modification des critères
        fsmFacade.addTransition(EVENTS.ASF_startCreate_criterion, EventParameters.withOneParameter(ajaxTree_lineIndex), ValidationGuard.Void, new ConditionalTransition(RuleName.forRuleNameInWebProcess(_selectPredicatEditorContent.class),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_criterion_prepareCreation.class),
						new PaneTransition(MainPaneNames.SubPane_componentInPane)),
				new PaneTransition(MainPaneNames.SubPane_componentInPane)));

		// The start events share a pattern: _selectPredicatEditorContent chooses between running
		// the preparation rule and then showing SubPane_componentInPane, or showing that sub-pane
		// directly without preparing anything.
		fsmFacade.addTransition(EVENTS.ASF_startModify_criterion, EventParameters.withOneParameter(ajaxTree_lineIndex), ValidationGuard.Void, new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_selectPredicatEditorContent.class),
                new ActionTransition(RuleName.forRuleNameInWebProcess(_criterion_prepareModification.class),
                        new PaneTransition(MainPaneNames.SubPane_componentInPane)),
                new PaneTransition(MainPaneNames.SubPane_componentInPane)
        ));
        // The do events read their values from the page. Depending on the create rule, either the
        // parent predicate editor pane is refreshed or SubPane_componentInPane is shown again.
        fsmFacade.addTransition(EVENTS.ASF_doCreate_criterion, EventParameters.implicitFromPage(), ValidationGuard.Void,
                new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_predicateEditor_createCriterion.class),
                        new PaneTransition(MainPaneNames.SubPane_refreshParentPredicateEditorPane),
                        new PaneTransition(MainPaneNames.SubPane_componentInPane)));

        // Same branch targets as ASF_doCreate_criterion, with the modify rule deciding between
        // them.
        fsmFacade.addTransition(EVENTS.ASF_doModify_criterion, EventParameters.implicitFromPage(), ValidationGuard.Void,
                new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_predicateEditor_modifyCriterion.class),
                        new PaneTransition(MainPaneNames.SubPane_refreshParentPredicateEditorPane),
                        new PaneTransition(MainPaneNames.SubPane_componentInPane)));

		//Operations de drag'n drop
        fsmFacade.acceptUIHttpRequest(
                EVENTS.ASF_addLogicalBloc,
                EventParameters.withParameters(ajaxTree_lineIndex, ajaxTree_treeName, PARAMETERS.ASF_logicalBloc_type),
                new AjaxPredicateEditor_addLogicalBloc());

        // Delete and duplicate each need only the tree line index of the node they act on.
        fsmFacade.acceptUIHttpRequest(
                EVENTS.ASF_delete_criterion,
                EventParameters.withOneParameter(ajaxTree_lineIndex),
                new AjaxPredicateEditor_delete());

        fsmFacade.acceptUIHttpRequest(
                EVENTS.ASF_duplicate_critetion,
                EventParameters.withOneParameter(ajaxTree_lineIndex),
                new AjaxPredicateEditor_duplicate());

        // Carries the same three parameters as ASF_addLogicalBloc, including the logical block
        // type.
        fsmFacade.acceptUIHttpRequest(
                EVENTS.ASF_changeLogicalBloc,
                EventParameters.withParameters(ajaxTree_lineIndex, ajaxTree_treeName, PARAMETERS.ASF_logicalBloc_type),
                new AjaxPredicateEditor_changeLogicalBloc());

        // startMove and endMove both take a line index, while cancelMove below takes none. These
        // three requests together make up one drag operation.
        fsmFacade.acceptUIHttpRequest(
                EVENTS.ASF_startMove,
                EventParameters.withOneParameter(ajaxTree_lineIndex),
                new AjaxPredicateEditor_startMoveFilter());

        fsmFacade.acceptUIHttpRequest(
                EVENTS.ASF_endMove,
                EventParameters.withOneParameter(ajaxTree_lineIndex),
                new AjaxPredicateEditor_endMoveFilter());

        // cancelMove is bound to an object from the rules action package, not to an Ajax-named
        // handler like its siblings.
        fsmFacade.acceptUIHttpRequest(EVENTS.ASF_cancelMove, EventParameters.voidParameters(),
                new _predicateEditor_cancelMove());

		// Creation des formule
        fsmFacade.addTransition(EVENTS.ASF_startCreate_formula, EventParameters.withOneParameter(ajaxTree_lineIndex), ValidationGuard.Void,
                new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_selectPredicatEditorContent.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_criterion_prepareCreation.class),
                                new PaneTransition(MainPaneNames.SubPane_componentInPane)),
                        new PaneTransition(MainPaneNames.SubPane_componentInPane

                        )));
        // The first branch refreshes the parent predicate editor pane and the other shows
        // SubPane_componentInPane again. ASF_startCreate_formula above uses the same
        // _criterion_prepareCreation rule as criterion creation.
        fsmFacade.addTransition(EVENTS.ASF_doCreate_formula, EventParameters.implicitFromPage(), ValidationGuard.Void,
                new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_predicateEditor_createFormula.class),
                        new PaneTransition(MainPaneNames.SubPane_refreshParentPredicateEditorPane),
                        new PaneTransition(MainPaneNames.SubPane_componentInPane)));

		// Modification de formule
        fsmFacade.addTransition(EVENTS.ASF_startModify_formula, EventParameters.withOneParameter(ajaxTree_lineIndex), ValidationGuard.Void,
                new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_selectPredicatEditorContent.class),
                        new ActionTransition(RuleName.forRuleNameInWebProcess(_formula_prepareModification.class),
                                new PaneTransition(
                                        MainPaneNames.SubPane_componentInPane)),
                        new PaneTransition(MainPaneNames.SubPane_componentInPane)));
        // Closes the formula modification pair opened by ASF_startModify_formula, which prepares
        // with _formula_prepareModification.
        fsmFacade.addTransition(EVENTS.ASF_doModify_formula, EventParameters.implicitFromPage(), ValidationGuard.Void,
					new ConditionalTransition(
                            RuleName.forRuleNameInWebProcess(_predicateEditor_modifyFormula.class),
                            new PaneTransition(MainPaneNames.SubPane_refreshParentPredicateEditorPane),
							new PaneTransition(MainPaneNames.SubPane_componentInPane)));

        // Adds a condition at the given line through a UI request, with no pane transition.
        fsmFacade.acceptUIHttpRequest(
                EVENTS.ASF_addCondition, EventParameters
                        .withOneParameter(ajaxTree_lineIndex),
                new AjaxPredicateEditor_addCondition());

	}

	/**
	 * Registers the simple search filter events: delete, save, block editing, refresh, reset and
	 * mode switch as transitions, then the block and criterion edits as UI requests.
	 */
	private void defineFSM_SSF(FsmBuildFacade fsmFacade)
			throws ModuleException {
		fsmFacade.positionToStateVertex(sp_sessionIn);
        // Unlike its siblings, the condition here is given a _refreshSelection instance instead of
        // a RuleName. The first branch nests two actions: _tableFilter_remove runs, then
        // _SSF_delete runs, then the machine stays in the current state.
        fsmFacade.addTransition(EVENTS.SSF_delete, EventParameters.withOneParameter(PARAMETERS.tableFilterIndex),
                ValidationGuard.Void,
				new ConditionalTransition(
						new _refreshSelection(),
						new ActionTransition(new _tableFilter_remove(), new ActionTransition(
										new _SSF_delete(),
										CurrentStateTransition
												.getSingleton())),
						FSMTransitionsHelper
								.getTransition_PositionSafe()));

        // saveAs needs both the label and the index. _SSF_save runs only on the first branch of
        // _refreshSelection.
        fsmFacade.addTransition(EVENTS.SSF_saveAs,
				EventParameters.withParameters(PARAMETERS.SSF_saveBeanLabel,
						PARAMETERS.tableFilterIndex),
				ValidationGuard.Void,
				new ConditionalTransition(
						RuleName.forRuleNameInWebProcess(_refreshSelection.class),
						new ActionTransition(
								RuleName.forRuleNameInWebProcess(_SSF_save.class),
								CurrentStateTransition.getSingleton()),
						FSMTransitionsHelper
								.getTransition_PositionSafe())

		);

        // No condition is applied here: the creation context is reset and the editor sub-pane
        // opens every time this event arrives.
        fsmFacade.addTransition(EVENTS.SSF_create_logical_block,
                EventParameters.withOneParameter(PARAMETERS.tableFilterIndex),
                ValidationGuard.Void,
				new ActionTransition(
						new _criterion_resetCreationContext(),
						new PaneTransition(
								SubPane_componentInPane))

		);

        // Takes the logical block id together with the filter index, so the block is identified
        // within one filter.
        fsmFacade.addTransition(EVENTS.SSF_modify_filter_block,
				EventParameters.withParameters(PARAMETERS.SSF_LogicalBlockId,
						PARAMETERS.tableFilterIndex),
				ValidationGuard.Void,
				new ActionTransition(
						new _criterion_modifyBlock(),
						new PaneTransition(
								SubPane_componentInPane))

		);

        // The rule's result picks between refreshing the parent filter pane and showing the editor
        // sub-pane again.
        fsmFacade.addTransition(EVENTS.SSF_doModify_block,
                EventParameters.withOneParameter(PARAMETERS.tableFilterIndex),
                ValidationGuard.Void,
				new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_criterion_doModifyBlock.class),
						new PaneTransition(
								SubPane_refreshParentFilterPane),
						new PaneTransition(
								SubPane_componentInPane))

		);

        // Cancel always closes the single modal in the sub-pane after its rule runs, whatever the
        // rule's outcome.
        fsmFacade.addTransition(EVENTS.SSF_doCancel_block,
                EventParameters.withOneParameter(PARAMETERS.tableFilterIndex),
                ValidationGuard.Void,
				new ActionTransition(
						RuleName.forRuleNameInWebProcess(_criterion_doCancelBlock.class),
						new PaneTransition(
								Pane_closeUniqueModalInSubPane))

		);

        // Refresh has no condition. The prevalidation rule runs and then
        // CurrentStateAndPaneTransition is taken.
        fsmFacade.addTransition(EVENTS.SSF_filterRefresh,
                EventParameters.withOneParameter(PARAMETERS.tableFilterIndex),
                ValidationGuard.Void,
                new ActionTransition(
						RuleName.forRuleNameInWebProcess(_prevalidateSSFForRefresh.class),
						CurrentStateAndPaneTransition.getSingleton())

		);

        // Reset and switch_mode share one shape: the _refreshSelection condition, an action on the
        // first branch ending in CurrentStateTransition, and the PositionSafe transition
        // otherwise.
        fsmFacade.addTransition(EVENTS.SSF_filterReset,
                EventParameters.withOneParameter(PARAMETERS.tableFilterIndex),
                ValidationGuard.Void,
				new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_refreshSelection.class),
						new ActionTransition(
								new _resetCurrentSSF(),
								CurrentStateTransition.getSingleton()),
						FSMTransitionsHelper
								.getTransition_PositionSafe())

		);

        fsmFacade.addTransition(EVENTS.SSF_switch_mode,
                EventParameters.withOneParameter(PARAMETERS.tableFilterIndex),
                ValidationGuard.Void,
				new ConditionalTransition(
                        RuleName.forRuleNameInWebProcess(_refreshSelection.class),
						new ActionTransition(
								new _switchFilterMode(),
								CurrentStateTransition.getSingleton()),
						FSMTransitionsHelper
								.getTransition_PositionSafe())

		);

        // The six SSF UI requests from here down each carry tableFilterIndex, plus at most one
        // other SSF parameter.
        fsmFacade.acceptUIHttpRequest(EVENTS.SSF_add_logical_block,
                EventParameters.withOneParameter(PARAMETERS.tableFilterIndex),
                new SSFLogicalBlockCreation());
        fsmFacade.acceptUIHttpRequest(
                EVENTS.SSF_modify_filter_block_type,
                EventParameters.withParameters(PARAMETERS.SSF_LogicalBlockType,
						PARAMETERS.tableFilterIndex),
                new SSFLogicalBlockTypeModification());
        fsmFacade.acceptUIHttpRequest(
                EVENTS.SSF_remove_block,
                EventParameters.withParameters(PARAMETERS.SSF_LogicalBlockId,
						PARAMETERS.tableFilterIndex),
                new SSFLogicalBlockRemove());
        fsmFacade.acceptUIHttpRequest(
                EVENTS.SSF_create_criterion,
                EventParameters.withParameters(
						PARAMETERS.SSF_CriterionNodePath,
						PARAMETERS.tableFilterIndex),
                new SSFTypedCriterionCreation());
        // A criterion is addressed by SSF_CriterionPosition here, while creation above uses
        // SSF_CriterionNodePath.
        fsmFacade.acceptUIHttpRequest(
                EVENTS.SSF_remove_criterion,
                EventParameters.withParameters(
						PARAMETERS.SSF_CriterionPosition,
						PARAMETERS.tableFilterIndex),
                new AjaxSSFRemoveCriterion());
        fsmFacade.acceptUIHttpRequest(EVENTS.SSF_remove_all,
                EventParameters.withOneParameter(PARAMETERS.tableFilterIndex),
                new AjaxSSFRemoveAllCriteria());
    }

    /**
     * No positionToStateVertex call and no throws clause. Every registration here relies on the
     * vertex left by the previous builder in defineFsm.
     */
    private void defineFSM_QSA(FsmBuildFacade fsmFacade) {
        // Both add_criterion and remove_line carry only the line identifier.
        fsmFacade.acceptUIHttpRequest(
                EVENTS.AdvancedSearch_add_criterion,
				EventParameters.withParameters(
						PARAMETERS.AdvancedSearch_LineIdentifier),
				new AdvancedSearchAddCriterion());

        // The only quickSearch request that also carries a node path and the filter index along
        // with the line identifier.
        fsmFacade.acceptUIHttpRequest(
                EVENTS.AdvancedSearch_create_criterion,
				EventParameters.withParameters(
						PARAMETERS.AdvancedSearch_CriterionNodePath,
						PARAMETERS.tableFilterIndex,
						PARAMETERS.AdvancedSearch_LineIdentifier),
				new AdvancedSearchFetchCriterion());

        fsmFacade.acceptUIHttpRequest(
                EVENTS.AdvancedSearch_remove_line,
				EventParameters.withParameters(
						PARAMETERS.AdvancedSearch_LineIdentifier),
				new AdvancedSearchRemoveLine());

        // fetchValues has the same parameter list as add_criterion and remove_line.
        fsmFacade.acceptUIHttpRequest(
                EVENTS.AdvancedSearch_fetchValues,
				EventParameters.withParameters(
						PARAMETERS.AdvancedSearch_LineIdentifier),
				new AdvancedSearchFetchValues());

		// Load Filters
        fsmFacade.acceptUIHttpRequest(
                advancedSearch_loadFilter,
				EventParameters.withParameters(
						advancedSearch_filterPrimaryKey),
				new AdvancedSearchLoadFilter());

        // Uses the same filter primary key parameter as the load request above.
        fsmFacade.acceptUIHttpRequest(
                advancedSearch_fetchLoadButton,
				EventParameters.withParameters(
						advancedSearch_filterPrimaryKey),
				new AdvancedSearchFetchLoadButton());

		// Save Filters
        fsmFacade.addTransition(advancedSearch_prepareSaveFilter, EventParameters.voidParameters(),
                ValidationGuard.Void,
				new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_advancedSearch_prepareSaveFilter.class),
                        new PaneTransition(MainPaneNames.SubPane_componentInPane)));

        // The save pair works in two steps: prepare opens SubPane_componentInPane, then doSave
        // reads page values and ends in the pane that notifies and closes the modal.
        fsmFacade.addTransition(advancedSearch_doSaveFilter, EventParameters.implicitFromPage(),
                ValidationGuard.Void,
				new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_advancedSearch_doSaveFilter.class),
						new PaneTransition(
								MainPaneNames.Pane_notifyFilterSavingAndCloseUniqueModalInSubPane)));

		// Remove Filter
        fsmFacade.addTransition(advancedSearch_prepareRemoveFilter, EventParameters.voidParameters(),
                ValidationGuard.Void, new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_advancedSearch_prepareRemoveFilter.class),
						new PaneTransition(
								MainPaneNames.SubPane_componentInPane)));

        // The remove pair has no parameters on either step, and both steps end in
        // SubPane_componentInPane.
        fsmFacade.addTransition(advancedSearch_doRemoveFilter, EventParameters.voidParameters(), ValidationGuard.Void,
                new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_advancedSearch_doRemoveFilter.class),
						new PaneTransition(
								MainPaneNames.SubPane_componentInPane)));

    }

    /**
     * Maps an incoming wait event to the component shown while it runs. It returns null for any
     * other event, and also for a wait event whose validation context holds errors.
     */
    public static UIAbstractComponentInWorkspace getComponentForFilter(ManagerContext context, UIBuilder builder) {
		// Read once and compared against each wait event in turn. At most one check can match,
		// since the event names are distinct.
		EventName incomingEventName = builder.getIncomingEvent()
				.getEventName();
		// Trace: tableFilter_apply_wait with an error quantity of 0 returns UIFilterApplyWait.
		// With an error quantity of 1, every check fails and the method returns null.
		if (EVENTS.tableFilter_apply_wait.equals(incomingEventName)
				&& (builder.getValidationContext().getErrorQuantity() == 0)) {
			return new UIFilterApplyWait();
		}
		if (EVENTS.tableFilter_findNext_wait.equals(incomingEventName)
				&& (builder.getValidationContext().getErrorQuantity() == 0)) {
			return new UIFilterFindNextWait();
		}
		if (EVENTS.tableFilter_findPrevious_wait.equals(incomingEventName)
				&& (builder.getValidationContext().getErrorQuantity() == 0)) {
			return new UIFilterFindPreviousWait();
		}
		if (EVENTS.tableFilter_reset_wait.equals(incomingEventName)
				&& (builder.getValidationContext().getErrorQuantity() == 0)) {
			return new UIFilterResetWait();
		}
		if (EVENTS.tableFilter_remove_wait.equals(incomingEventName)
				&& (builder.getValidationContext().getErrorQuantity() == 0)) {
			return new UIFilterRemoveWait();
		}
		// remove_all_wait maps to UIFilterResetAllWait, so renaming either side means keeping this
		// mapping in step.
		if (EVENTS.tableFilter_remove_all_wait.equals(incomingEventName)
				&& (builder.getValidationContext().getErrorQuantity() == 0)) {
			return new UIFilterResetAllWait();
		}
		// Reached for every other event and for any wait event with errors, so callers must handle
		// null.
		return null;
	}

    /**
     * Builds the filter pane only when a table context exists and reports that the filter pane is
     * displayed. Otherwise it returns null.
     */
    public static final UIPageComponent getFiltersPane(ManagerContext context, UIBuilder builder) {
        TableManagerContext tableContext = context.getTableManagerContext();
        // A null table context is treated the same as a hidden pane, so the caller gets null
        // rather than an exception.
        if (tableContext == null)
            return null;
		if (!tableContext.isDisplayingTableFilterPane()) {
			return null;
		}
        // A new pane is built on every call, with no caching between calls.
        UITableFilterPane aFilterPane = new UITableFilterPane();

        // Gives the pane the workspace filter div id from UILayoutConstants, so the layout can
        // place it.
        aFilterPane.setId(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_FILTER);

		return aFilterPane;
	}

}
