/*
 * Builds the web-process state machine for the workflow screens and for the mdmComponent state
 * used to comment, accept or reject. defineFsm first registers the mdmComponent state and its
 * events, then adds the workflow root under the session vertex, the three workflow states with
 * their Ajax handlers and actions, and the creation-state events. Each transition is a nested
 * chain of rules: selection rules pick the target state, action rules change workflow data, and
 * conditional rules choose between two follow-ups. Every builder call attaches to the vertex last
 * positioned, so the order of positionToStateVertex calls decides where each part lands.
 */
package com.valbenia.manager.workflow.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.PaneTransition;
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.mdmcomponent.UIMDMComponent_isFinished;
import com.valbenia.manager.core.mdmcomponent._mdmComponent_accept;
import com.valbenia.manager.core.mdmcomponent._mdmComponent_isCommentEmpty;
import com.valbenia.manager.core.mdmcomponent._mdmComponent_setComment;
import com.valbenia.manager.core.mdmcomponent._mdmCoponent_reject;
import com.valbenia.manager.core.rules.actions._resetUserIfNotRootOrNotHybrid;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.workflow.ajax.AjaxWorkItemIsOpeningComment;
import com.valbenia.manager.workflow.ajax.AjaxWorkflowProcessInstanceHistory;
import com.valbenia.manager.workflow.ajax.AjaxWorkflowPublicationShowingHiddenTasks;
import com.valbenia.manager.workflow.ajax.UIWfi_canDisplayWorkItem;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_processDefinitionPublished_disable;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_processDefinitionPublished_unpublish;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_processInstance_restartToken;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_processInstance_resumeProcess;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_processInstance_terminate;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_processInstance_terminateAndClean;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_processInstance_updatePriority;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_resetContextField;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_selectProcessInstanceForNewPriority;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_selectWorkItemForAllocation;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_setDefaultSelectionSpec;
import com.valbenia.manager.workflow.fsm.rules.actions._wfi_workitem_deallocate;
import com.valbenia.manager.workflow.fsm.rules.conditions._wfi_processInstance_create;
import com.valbenia.manager.workflow.fsm.rules.conditions._wfi_workItem_allocateOrReallocateTo;
import com.valbenia.manager.workflow.fsm.rules.conditions._wfi_workItem_checkSelectionSpec;
import com.valbenia.manager.workflow.fsm.rules.conditions._wfi_workItem_takeAndStart;
import com.valbenia.manager.workflow.fsm.rules.dynamics._getStatePathForWorkItem;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;

/**
 * The implemented interfaces supply the state keys and paths, event names and parameter names,
 * which is why they appear unqualified throughout.
 */
public final class FSMWorkflow extends AbstractSubFSM implements WorkflowFsmStates, WorkflowEventNames, WorkflowParameterNames {
	/**
	 * Runs its steps in a fixed order. The mdmComponent part runs first and leaves the builder
	 * positioned on sp_mdmComponent, so the workflow part must reposition before adding anything.
	 * Propagates any ModuleException from the builder without catching it.
	 */
	@Override
	public final void defineFsm(FsmBuildFacade fsm) throws ModuleException {
		defineFsm_MDMComponent(fsm);

		// Resets the current vertex to the session path, because the helper above left it on
		// sp_mdmComponent.
		fsm.positionToStateVertex(sp_sessionIn);
		fsm.addCompositeState(sk_workflow_root);

		// Shared transition: refresh the selection, then take and start the work item if possible
		Transition openWorkItemTransition = new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), new ConditionalTransition(RuleName.forRuleNameInWebProcess(_wfi_workItem_takeAndStart.class), new ConstantTransition(sp_workflow_workItem_opened), FSMTransitionsHelper.getTransition_PositionSafe()), FSMTransitionsHelper.getTransition_PositionSafe());
		// A work-item selection carries the functional category, branch, instance and XPath.
		// _performSelection computes the target from them before the shared open chain runs, so
		// the refresh and take-and-start act on the newly selected item.
		fsm.addTransition(UIHttpConstants.EVENT_WORKITEM_SELECTION, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH }), ValidationGuard.Void, new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), openWorkItemTransition));

		// A _wait event only keeps the current state and runs no rule; its pair below does the
		// real work.
		fsm.addTransition(mdmComponent_accept_wait, EventParameters.voidParameters(), ValidationGuardSequence.Void, CurrentStateTransition.getSingleton());
		// On a positive _mdmComponent_accept result, _resetUserIfNotRootOrNotHybrid runs before
		// the session moves to sp_sessionOutLoggedOut. Otherwise the state is kept.
		fsm.addTransition(mdmComponent_accept, EventParameters.voidParameters(), ValidationGuard.Void, new ConditionalTransition(RuleName.forRuleNameInWebProcess(_mdmComponent_accept.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class), new ConstantTransition(sp_sessionOutLoggedOut)), CurrentStateTransition.getSingleton()));
		// Repositions on the session vertex explicitly, so the reject pair attaches there whatever
		// vertex the composite-state call or the transitions above left current.
		fsm.positionToStateVertex(sp_sessionIn);
		fsm.addTransition(mdmComponent_reject_wait, EventParameters.voidParameters(), ValidationGuardSequence.Void, CurrentStateTransition.getSingleton());
		// Mirrors the accept transition: the same reset-then-logged-out path when
		// _mdmCoponent_reject succeeds, and the current state otherwise.
		fsm.addTransition(mdmComponent_reject, EventParameters.voidParameters(), ValidationGuard.Void, new ConditionalTransition(RuleName.forRuleNameInWebProcess(_mdmCoponent_reject.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class), new ConstantTransition(sp_sessionOutLoggedOut)), CurrentStateTransition.getSingleton()));

		// Registered while still on the session vertex, so this Ajax handler is not scoped to the
		// workflow root. It reads wfi_commentOpeningMode, the same parameter the mdmComponent
		// setComment event takes.
		fsm.acceptUIHttpRequest(ajaxWorkItemIsOpeningComment, EventParameters.withOneParameter(wfi_commentOpeningMode), new AjaxWorkItemIsOpeningComment());
		// The three simple states and the remaining handlers and events below belong to the
		// workflow root. All three states use Pane_Manager.
		fsm.positionToStateVertex(sp_workflow_root);
		fsm.addSimpleState(sk_workflow_main, Pane_Manager);
		fsm.addSimpleState(sk_workflow_processInstance_create, Pane_Manager);
		fsm.addSimpleState(sk_workflow_workItem_opened, Pane_Manager);

		// Ajax handlers answer UI requests directly, without a state transition. The history
		// handler takes the selected task index, and the publication handler takes the hidden-task
		// toggle.
		fsm.acceptUIHttpRequest(ajaxWorkflowProcessInstanceHistory, EventParameters.withOneParameter(selectTaskIndex), new AjaxWorkflowProcessInstanceHistory());
		fsm.acceptUIHttpRequest(ajaxWorkflowPublicationShowingHiddenTasks, EventParameters.withParameters(new ParameterName[] { showHiddenTasks }), new AjaxWorkflowPublicationShowingHiddenTasks());
		fsm.acceptUIHttpRequest(wfi_workflow_canDisplayWorkItem, EventParameters.voidParameters(), new UIWfi_canDisplayWorkItem());
		// Selects the target, restarts the token, then reselects from the request context, because
		// the action may change what should be shown. After the refresh, the user stays in the
		// current state, or falls back to the position-safe transition if the refresh fails.
		fsm.addTransition(wfi_processInstance_restartToken, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH }), ValidationGuard.Void, new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_processInstance_restartToken.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class), new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), CurrentStateTransition.getSingleton(), FSMTransitionsHelper.getTransition_PositionSafe())))));
		// Same chain as restartToken. The two extra parameters identify the waiting task's event
		// and step that the resume action needs.
		fsm.addTransition(wfi_processInstance_resumeProcess, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH, wfi_waitTask_eventId, wfi_waitTask_stepId }), ValidationGuard.Void, new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_processInstance_resumeProcess.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class), new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), CurrentStateTransition.getSingleton(), FSMTransitionsHelper.getTransition_PositionSafe())))));
		// Starts an interactive creation: after selection and a successful refresh, it moves to
		// the creation state, where doCreate or cancel follow. The workflow mode parameter travels
		// with the selection.
		fsm.addTransition(wfi_processInstance_new, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE }), ValidationGuard.Void, new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), new ConstantTransition(sp_workflow_processInstance_creation), FSMTransitionsHelper.getTransition_PositionSafe())));
		// Accepts the same five parameters as the quick-create event but keeps the current state.
		fsm.addTransition(wfi_processInstance_new_quick_wait, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE }), ValidationGuard.Void, CurrentStateTransition.getSingleton());
		// Creation without the form step. If _wfi_processInstance_create fails, the state is kept.
		// If it succeeds and the selection spec passes its check, the new item is reselected and
		// opened through the shared chain. Otherwise a default spec is set, the selection is
		// recomputed, the context field is reset, and the user lands on sp_workflow_main.
		fsm.addTransition(wfi_processInstance_new_quick, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE }), ValidationGuard.Void, new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), new ConditionalTransition(RuleName.forRuleNameInWebProcess(_wfi_processInstance_create.class), new ConditionalTransition(RuleName.forRuleNameInWebProcess(_wfi_workItem_checkSelectionSpec.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class), openWorkItemTransition), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_setDefaultSelectionSpec.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_resetContextField.class), new ConstantTransition(sp_workflow_main))))), CurrentStateTransition.getSingleton())));
		// After the action, the selection is recomputed from the request context and the
		// functional category's root state decides the target, with sp_accessDenied as the
		// transition handed to that lookup. This gives termination a target even when the process
		// instance no longer shows.
		fsm.addTransition(wfi_processInstance_terminateAndClean, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH }), ValidationGuard.Void, new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_processInstance_terminateAndClean.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))))));
		// Same chain as terminateAndClean, with only the action rule differing.
		fsm.addTransition(wfi_processInstance_terminate, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH }), ValidationGuard.Void, new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_processInstance_terminate.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))))));
		// Unlike most events, the rule is passed as a new instance rather than a RuleName. The
		// chosen instance's key comes in as the one parameter, and the priority editor is shown in
		// the component subpane.
		fsm.addTransition(wfi_processInstance_selectNewPriority, EventParameters.withOneParameter(wfi_processInstance_key), ValidationGuard.Void, new ActionTransition(new _wfi_selectProcessInstanceForNewPriority(), new PaneTransition(SubPane_componentInPane)));
		// Second half of the priority pair: parameters are taken from the submitted page and the
		// whole view is refreshed afterwards.
		fsm.addTransition(wfi_processInstance_updateNewPriority, EventParameters.implicitFromPage(), ValidationGuard.Void, new ActionTransition(new _wfi_processInstance_updatePriority(), new PaneTransition(SubPane_globalRefresh)));
		// Uses the same select, act, reselect and root-state chain as termination, applied to a
		// published process definition.
		fsm.addTransition(wfi_processDefinitionPublished_disable, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH }), ValidationGuard.Void, new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_processDefinitionPublished_disable.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))))));
		fsm.addTransition(wfi_processDefinitionPublished_unpublish, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH }), ValidationGuard.Void, new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_processDefinitionPublished_unpublish.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))))));
		fsm.addTransition(wfi_workItem_allocateOrReallocate, EventParameters.withOneParameter(wfi_workitem_key), ValidationGuard.Void, new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_selectWorkItemForAllocation.class), new PaneTransition(SubPane_componentInPane)));
		// A positive allocation result refreshes the whole view; a negative one redisplays the
		// component subpane, so the user can correct the choice.
		fsm.addTransition(wfi_workItem_allocateOrReallocateTo, EventParameters.implicitFromPage(), ValidationGuard.Void, new ConditionalTransition(RuleName.forRuleNameInWebProcess(_wfi_workItem_allocateOrReallocateTo.class), new PaneTransition(SubPane_globalRefresh), new PaneTransition(SubPane_componentInPane)));
		// Unlike termination, there is no reselection from the request context here: the
		// root-state lookup runs directly after deallocation, again with sp_accessDenied as its
		// transition.
		fsm.addTransition(wfi_workItem_deallocate, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH }), ValidationGuard.Void, new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_workitem_deallocate.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied)))));
		// Opening resolves the target in steps: _getStatePathForWorkItem, created as an instance,
		// computes a state from the selected item, then the category root-state lookup and the
		// position-safe transition follow.
		fsm.addTransition(wfi_workItem_open, EventParameters.withParameters(new ParameterName[] { UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_XPATH }), ValidationGuard.Void, new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), new DynamicTransition(new _getStatePathForWorkItem(), new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), FSMTransitionsHelper.getTransition_PositionSafe()))));

		// The events below exist only while the creation form is shown.
		fsm.positionToStateVertex(sp_workflow_processInstance_creation);
		// Keeps the creation state and reads page parameters like doCreate, without running any
		// rule.
		fsm.addTransition(wfi_processInstance_doCreate_wait, EventParameters.implicitFromPage(), ValidationGuard.Void, CurrentStateTransition.getSingleton());
		// Same branching as quick creation, except the selection is refreshed first, from page
		// parameters instead of selection parameters. If that refresh fails, the position-safe
		// transition is taken and nothing is created.
		fsm.addTransition(wfi_processInstance_doCreate, EventParameters.implicitFromPage(), ValidationGuard.Void, new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), new ConditionalTransition(RuleName.forRuleNameInWebProcess(_wfi_processInstance_create.class), new ConditionalTransition(RuleName.forRuleNameInWebProcess(_wfi_workItem_checkSelectionSpec.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class), openWorkItemTransition), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_setDefaultSelectionSpec.class), new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_resetContextField.class), new ConstantTransition(sp_workflow_main))))), CurrentStateTransition.getSingleton()), FSMTransitionsHelper.getTransition_PositionSafe()));
		// Cancelling clears the context field and returns to the main workflow state, provided the
		// selection still refreshes; otherwise the position-safe transition applies.
		fsm.addTransition(wfi_processInstance_cancel, EventParameters.voidParameters(), ValidationGuard.Void, new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), new ActionTransition(RuleName.forRuleNameInWebProcess(_wfi_resetContextField.class), new ConstantTransition(sp_workflow_main)), FSMTransitionsHelper.getTransition_PositionSafe()));
	}

	/**
	 * Adds the mdmComponent state under the session vertex with Pane_Manager, then attaches its
	 * comment and completion events. The state is added before positioning on its path, and the
	 * method leaves the builder positioned there.
	 */
	private void defineFsm_MDMComponent(FsmBuildFacade fsm) throws ModuleException {
		fsm.positionToStateVertex(sp_sessionIn);
		fsm.addSimpleState(sk_mdmComponent, Pane_Manager);
		fsm.positionToStateVertex(sp_mdmComponent);
		// Ajax handler that takes no parameters and answers within the mdmComponent state.
		fsm.acceptUIHttpRequest(mdmComponent_isFinished, EventParameters.voidParameters(), new UIMDMComponent_isFinished());
		// Only displays the comment editor in the component subpane; no rule runs.
		fsm.addTransition(mdmComponent_setComment, EventParameters.withOneParameter(wfi_commentOpeningMode), ValidationGuard.Void, new PaneTransition(SubPane_componentInPane));
		// Both branches redisplay the component subpane, so the outcome of
		// _mdmComponent_setComment does not change what is shown.
		fsm.addTransition(mdmComponent_setComment_submit, EventParameters.withOneParameter(mdmComponent_comment), ValidationGuard.Void, new ConditionalTransition(RuleName.forRuleNameInWebProcess(_mdmComponent_setComment.class), new PaneTransition(SubPane_componentInPane), new PaneTransition(SubPane_componentInPane)));
		// The modal closes only when _mdmComponent_setComment succeeds; a failure keeps the editor
		// open in the component subpane.
		fsm.addTransition(mdmComponent_setComment_submitAndClose, EventParameters.withOneParameter(mdmComponent_comment), ValidationGuard.Void, new ConditionalTransition(RuleName.forRuleNameInWebProcess(_mdmComponent_setComment.class), new PaneTransition(Pane_closeUniqueModalInSubPane), new PaneTransition(SubPane_componentInPane)));
		// When _mdmComponent_isCommentEmpty holds, the editor stays open and nothing is stored.
		// Otherwise the comment is set, and only a successful set accepts and closes the modal.
		fsm.addTransition(mdmComponent_setComment_accept, EventParameters.withOneParameter(mdmComponent_comment), ValidationGuard.Void, new ConditionalTransition(RuleName.forRuleNameInWebProcess(_mdmComponent_isCommentEmpty.class), new PaneTransition(SubPane_componentInPane), new ConditionalTransition(RuleName.forRuleNameInWebProcess(_mdmComponent_setComment.class), new PaneTransition(Pane_acceptAndCloseUniqueModalInSubPane), new PaneTransition(SubPane_componentInPane))));
		// Same guard as accept: the comment must pass the _mdmComponent_isCommentEmpty check and
		// be stored before the reject-and-close pane is used.
		fsm.addTransition(mdmComponent_setComment_reject, EventParameters.withOneParameter(mdmComponent_comment), ValidationGuard.Void, new ConditionalTransition(RuleName.forRuleNameInWebProcess(_mdmComponent_isCommentEmpty.class), new PaneTransition(SubPane_componentInPane), new ConditionalTransition(RuleName.forRuleNameInWebProcess(_mdmComponent_setComment.class), new PaneTransition(Pane_rejectAndCloseUniqueModalInSubPane), new PaneTransition(SubPane_componentInPane))));

	}
}
