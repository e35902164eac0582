/*
 * Rule that picks the next state-machine state after a perspective selection. It takes the
 * selection from the initial request on initial, login or change-password events, otherwise it
 * builds it from the current request. An invalid perspective falls back to the advanced
 * perspective, then to the session's first one, then to a null state. A valid one is stored in the
 * session selection. An advanced perspective then runs a data-category selection. Any other
 * perspective has its action resolved by ID, by name or by default, checked, and stored. Most
 * paths, errors included, return the perspective main state.
 */
package com.valbenia.manager.core.perspectives;

import com.onwbp.adaptation.DuplicateNameException;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.onwbp.core.session.RequestContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;
import com.valbenia.manager.core.selector.HesSelectionState;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performPostSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.perspective.Perspective;
import com.valbenia.ui.perspective.PerspectiveActionItem;
import com.valbenia.ui.perspective.internal.PpvPerspective;

final public class _performPerspectiveSelection extends ManagerDynamicRule {

	@Override
	public StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext) {

		HesSessionSelection newSessionSelection;
		if (isInitialOrLoginEvent(context)) {
			// use the initial request
			newSessionSelection = managerContext.getInitialRequestSessionSelection();
		} else {
			newSessionSelection = HesSessionSelection.buildFromRequest("$", context, managerContext);
		}

		HesSelectionState perspectiveResult = newSessionSelection.getSelectionStateForPerspective(context);
		HesSessionSelection currentSessionSelection = managerContext.getHesSessionSelection();
		// Fallback order: advanced perspective first, then the first perspective of the session,
		// and a null state path when neither exists.
		if (perspectiveResult.isKO()) {
			// Revert to a default perspective: the advanced one if available, else the first one of the session.
			// An undefined perspective is an anomaly, an error message is sufficient.
			Perspective advancedPerspective = PpvPerspective.getAdvancedPerspectiveForSelection(managerContext.getSession(), managerContext.getRepository());
			if (advancedPerspective != null) {
				// With an advanced perspective available, the stored name is set to null instead
				// of that perspective's name, and the state comes from the current functional
				// category's root.
				currentSessionSelection.setNewPerspectiveName(null);
				context.addErrorMessage(RulesMessages.get_Perspective_Select_Error_DefaultIsAdvanced());
				return new _getCurrentFunctionalCategoryRootState().getStatePath(context, managerContext);
			}

			advancedPerspective = PpvPerspective.getFirstPerspectiveForSession(managerContext.getSession(), managerContext.getRepository());
			if (advancedPerspective != null) {
				currentSessionSelection.setNewPerspectiveName(advancedPerspective.getName());
				context.addErrorMessage(RulesMessages.get_Perspective_Select_Error_DefaultIsFirst());
				return FSMPpv.States.sp_perspective_main;
			}
			context.addErrorMessage(RulesMessages.get_Perspective_Select_Error_NoDefault());
			return null;
		}

		// The comparison ignores case, so selecting "sales" while "Sales" is current leaves the
		// stored name untouched.
		if (!newSessionSelection.getPerspectiveName().equalsIgnoreCase(currentSessionSelection.getPerspectiveName())) {
			currentSessionSelection.setNewPerspectiveName(newSessionSelection.getPerspectiveName());
		}

		// Read after the name may have been changed above.
		PpvPerspective currentPerspective = managerContext.getCurrentPerspectiveOrNull();
		if (currentPerspective == null) {
			// no perspective: fall back to the root state of the current functional category
			return new _getCurrentFunctionalCategoryRootState().getStatePath(context, managerContext);
		}

		// An advanced perspective has no actions: a selection spec for the data category is put on
		// the request, then the selection, post-selection and category root are tried in that
		// order until one gives a state.
		if (currentPerspective.isAdvanced()) {
			// simulate initial selection
			RequestContext requestContext = context.getRequestContext();
			HesSelectionSpec aSpec = new HesSelectionSpec();
			aSpec.setFunctionalCategory(FunctionalCategory.getData());
			requestContext.setSelectionSpec(aSpec);

			StatePath statePath = new _performSelectionFromRequestContext().getStatePath(context, managerContext);
			if (statePath == null) {
				StatePath postSelectionStatePath = new _performPostSelection().getStatePath(context, managerContext);
				if (postSelectionStatePath == null) {
					// When both the selection and the post-selection give no state, the root of
					// the current functional category is used; if post-selection gives a state,
					// that state is returned.
					return getRootStatePathForCurrentFunctionalCategory(managerContext, context);
				}
				return postSelectionStatePath;
			}
			return statePath;
		}

		String actionID = newSessionSelection.getPerspectiveActionID();
		String actionName = newSessionSelection.getPerspectiveActionName();

		boolean isActionIDEmpty = StringUtils.isEmpty(actionID);
		boolean isActionNameEmpty = StringUtils.isEmpty(actionName);
		// An action may be chosen by ID or by name, never both; giving both reports an error and
		// stays on the main state.
		if(!isActionIDEmpty && !isActionNameEmpty) {
			// Both ID and name cannot be set
			context.addErrorMessage(RulesMessages.get_Perspective_Action_Select_Error_IdAndName());
			return FSMPpv.States.sp_perspective_main;
		}

		// With neither given, the perspective's default action item, when present, supplies the
		// ID.
		if(isActionIDEmpty && isActionNameEmpty) {
			// Find if a default action is available
			PerspectiveActionItem defaultAction = currentPerspective.getDefaultActionItem();
			if(defaultAction != null) {
				actionID = "" + defaultAction.getId();
				if (!StringUtils.isEmpty(actionID)) {
					// Set the default action if available
					newSessionSelection.setNewPerspectiveActionID(actionID);
				}
			}
		} else if(!isActionNameEmpty) {

			// Set action by name
			try {
				// A name matching no item is an error, and a DuplicateNameException is reported as
				// a non-unique name; both stay on the main state.
				PerspectiveActionItem selectedAction = currentPerspective.getActionMenuItemByName(actionName);
				if(selectedAction == null) {
					context.addErrorMessage(RulesMessages.get_Perspective_Action_Select_Error());
					return FSMPpv.States.sp_perspective_main;
				}
				actionID = Integer.toString(selectedAction.getId());
				newSessionSelection.setNewPerspectiveActionID(actionID);
			} catch (DuplicateNameException e) {
				context.addErrorMessage(RulesMessages.get_Perspective_Action_Select_Error_NonUniqueName());
				return FSMPpv.States.sp_perspective_main;
			}
		}

		if (!StringUtils.isEmpty(actionID)) {
			HesSelectionState perspectiveActionResult = newSessionSelection.getSelectionStateForPerspectiveAction(context);

			// An action that fails the check keeps the previous action and reports an error.
			if (perspectiveActionResult.isKO()) {
				context.addErrorMessage(RulesMessages.get_Perspective_Action_Select_Error());
				return FSMPpv.States.sp_perspective_main;
			}

			// Only a ready-to-select result stores the action ID in the current session selection;
			// other non-KO results leave it unchanged but still go to the main state.
			if (perspectiveActionResult.isOK_ReadyToSelect()) {
				currentSessionSelection.setNewPerspectiveActionID(actionID);
			}
		}

		return FSMPpv.States.sp_perspective_main;
	}

	/**
	 * Unlike the plain initial-event check, this also counts login and change-password submissions
	 * as starting events.
	 */
	private final boolean isInitialOrLoginEvent(ExpressionContext context) {

		if (FSMTransitionsHelper.isInitialEvent(context)) {
			return true;
		}
		EventName incomingEventName = context.getIncomingEventName();
		if (MainEventNames.EventName_submitLogin.equals(incomingEventName)) {
			return true;
		}
		if (MainEventNames.EventName_submitChangePassword.equals(incomingEventName)) {
			return true;
		}
		return false;
	}
}
