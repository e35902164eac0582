/*
 * Writes the class attribute of the HTML body element for the page being rendered. doResponse
 * gathers CSS class names into a list from the session (sub-session, icon brightness, density,
 * fullscreen), the state path reached after the transition, the incoming event and the selected
 * user service, then writes them space-separated into the builder. One flag collects every reason
 * to turn off the workspace card style, and the two static sets list the events and user services
 * that count as such a reason. The output begins with a space so it can follow the tag name
 * directly.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.DMAServiceKeys;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssIconsBrightnessSettings;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.perspectives.FSMPpv;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.workflow.impl.execution.fsm.WorkflowEventNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Compute the CSS classes style of the HTML body element.
 * <p>
 * This component renders attribute class of the body tag. It compute a list of CSS classes.
 * </p>
 * 
 */
public final class UIBodyCSSClasses extends UIPageComponent
{

	////////////////////// Fields //////////////////////

	private static final Set<EventName>   EVENTS_WITHOUT_CARD        = Collections
		.unmodifiableSet(new HashSet<EventName>(Arrays
			.asList(
				MainEventNames.mdmComponent_setComment,
				MainEventNames.mdmComponent_setComment_submit,
				MainEventNames.mdmComponent_setComment_submitAndClose,
				MainEventNames.mdmComponent_setComment_accept,
				MainEventNames.mdmComponent_setComment_reject,
				MainEventNames.table_manageSortCriteria,
				MainEventNames.views_manageDefaultViews,
				MainEventNames.views_manageDefaultViews_doDeleteAssignment,
				MainEventNames.views_manageDefaultViews_cancel,
				MainEventNames.views_manageDefaultViews_doAddNew,
				MainEventNames.views_manageDefaultViews_doEditAssignment,
				MainEventNames.views_manageDefaultViews_startAddAssignment,
				MainEventNames.views_manageDefaultViews_startEditAssignment,
				MainEventNames.table_export_resultInPane,
				ModelingEventNames.DMA.dataModel_export_resultInPane,
				FSMFilters.EVENTS.SSF_create_logical_block,
				FSMFilters.EVENTS.SSF_doModify_block,
				WorkflowEventNames.wfi_processInstance_selectNewPriority,
				WorkflowEventNames.wfi_processInstance_updateNewPriority,
				WorkflowEventNames.wfi_workItem_allocateOrReallocate,
				WorkflowEventNames.wfi_workItem_allocateOrReallocateTo,
				FSMFilters.EVENTS.ASF_startCreate_formula,
				FSMFilters.EVENTS.ASF_doCreate_formula,
				FSMFilters.EVENTS.ASF_doModify_formula,
				FSMFilters.EVENTS.ASF_startModify_formula,
				FSMFilters.EVENTS.ASF_startCreate_criterion,
				FSMFilters.EVENTS.ASF_doCreate_criterion,
				FSMFilters.EVENTS.ASF_startModify_criterion,
				FSMFilters.EVENTS.ASF_doModify_criterion,
				MainEventNames.advancedSearch_prepareSaveFilter,
				MainEventNames.advancedSearch_doSaveFilter,
				MainEventNames.advancedSearch_prepareRemoveFilter,
				MainEventNames.advancedSearch_doRemoveFilter

			)));
	/**
	 * Service keys whose user service is shown without the workspace card; it is consulted only
	 * when the new state is the user-service state.
	 */
	private static final Set<ServiceKey>  USER_SERVICES_WITHOUT_CARD = Collections
		.unmodifiableSet(new HashSet<ServiceKey>(Arrays
			.asList(
				DMAServiceKeys.EDIT_EXTENSION,
				DMAServiceKeys.LAUNCH_SERVICE_ON_EXTENSION,
				DMAServiceKeys.EDIT_EXTENSION_CONTENT_TYPE

			)));

	////////////////////// Constructor //////////////////////

	public UIBodyCSSClasses(
		TagParser aTagParser)
	{
	}

	////////////////////// Class implementation //////////////////////

	@Override
	public void doResponse(
		ManagerContext aContext,
		UIBuilder aBuilder)
	{

		// List order is the order classes appear in the attribute; null entries may be added and
		// are skipped when written.
		ArrayList<String> cssClasses = new ArrayList<String>();

		cssClasses.add("yui-skin-sam");

		// Several independent checks below may set this flag and none resets it, so the
		// card-disabling class is added at most once however many reasons apply.
		boolean shouldDisableCard = false;

		EventName incomingEventName = aBuilder.getIncomingEvent().getEventName();
		// State reached after this request's transition, not the one it started from.
		StatePath statePath = aBuilder.getNewStateVertex().getStatePath();

		// Embedded UI: module component always in embedded mode
		if (aContext.getSession().isSubSession()) {
			cssClasses.add(UICSSConstants.EMBEDDED);
			if (statePath.equals(MainFsmStates.sp_mdmComponent)) {
				cssClasses.add(UICSSConstants.MDMCOMPONENT);

				// no card style for embedded mdm component
				shouldDisableCard = true;

				// The embedded mdm component gets a shaded title except when the incoming event is
				// the set-comment one.
				if (!incomingEventName.equals(MainEventNames.mdmComponent_setComment)) {
					cssClasses.add(UICSSConstants.MDMCOMPONENT_WITH_SHADED_TITLE);
				}
			}

		}

		// icons style based on session settings
		MssIconsBrightnessSettings iconsBrightnessSettings = aContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings();
		cssClasses.add(iconsBrightnessSettings.getButtonsExtraCSS());
		cssClasses.add(iconsBrightnessSettings.getSelectedElementIconsCSS());
		// This can add null when the density has no body class; the writing loop drops it.
		cssClasses
			.add(UICSSConstants.DENSITY.getDensityBodyCSSClassOrNull(aContext.getSessionSettings().getDensity()));

		// fullscreen mode
		if (aContext.getSessionSettings().isFullscreenOn()) {
			cssClasses.add(UILayoutConstants.WORKSPACE.FULLSCREEN);
		}

		// special style for login page
		if (statePath == MainFsmStates.sp_sessionOutLogin) {
			cssClasses.add(UICSSConstants.BODY_SPECIAL.LOGIN_PAGE);
		}

		// special style for perspective
		if (FSMPpv.isPerspectiveSelected(aBuilder)) {
			cssClasses.add(UICSSConstants.BODY_SPECIAL.PERSPECTIVE);
			cssClasses.add(iconsBrightnessSettings.getPerspectiveNavigationPaneExtraCSS());
			cssClasses.add("ebx_PerspectiveAvoidAnimationsOnLoading");
		}
		
		// No card for some user services
		if (statePath == MainFsmStates.sp_user_service) {
			// The selected service from the session selection decides whether this user-service
			// page keeps its card.
			ServiceKey serviceKey = aContext.getSessionSelection().getService();
			
			if (USER_SERVICES_WITHOUT_CARD.contains(serviceKey)) {
				shouldDisableCard = true;
			}
		}

		// Besides the listed events, the card is also turned off whenever the initial request
		// parameters do not ask for workspace card style, whatever the state.
		if (EVENTS_WITHOUT_CARD.contains(incomingEventName) || !UIHttpManagerComponentBridge.isWorkspaceCardStyle(aContext.getInitialRequestParameters())) {
			shouldDisableCard = true;
		}

		// card style for the workspace
		if (shouldDisableCard) {

			cssClasses.add("ebx_DisableWorkspaceCard");
		}

		// The leading space lets this text sit right after the tag name, giving for example <body
		// class="yui-skin-sam ...">.
		aBuilder.add(" class=\"");
		// Separators go only between classes actually written, so skipped nulls leave no extra
		// spaces; the list ["yui-skin-sam", null, "x"] gives class="yui-skin-sam x".
		boolean firstCSSClassToBeAdded = true;
		for (String cssClass : cssClasses) {
			// Null is how an optional class signals that nothing applies, as with the density
			// class above.
			if (cssClass == null) {
				// no class: ignore it
				continue;
			}
			if (firstCSSClassToBeAdded) {
				firstCSSClassToBeAdded = false;
			} else {
				aBuilder.add(" ");
			}
			aBuilder.add(cssClass);
		}
		aBuilder.add("\"");
	}

}
