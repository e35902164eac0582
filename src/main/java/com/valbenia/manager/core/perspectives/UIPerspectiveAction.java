/*
 * Works out the URL of the web component shown when a perspective action is opened, and handles
 * the case where building it fails. getSubSessionUrl normally starts from the current action menu
 * item. Its service action parameters, defaulted to node scope, become a component flagged as
 * opened from a perspective. A full scope is dropped with an error message, and the on-close
 * item's component URL becomes the redirection. With no menu item, the initial request's entity
 * selection is used instead, but only on an initial or login event. On those events the initial
 * request's first display is merged into the action's own. After an exception,
 * displayAfterException queues a localized error in the browser and renders an empty workspace.
 */
package com.valbenia.manager.core.perspectives;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.CollectionUtils;
import com.onwbp.base.misc.EbxRuntimeException;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.selector.HesSessionSelectionBridge;
import com.valbenia.manager.core.uicomponent.UIVoidWorkspace;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractSubSessionComponent;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.FirstCallDisplay;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.perspective.PerspectiveActionItem;
import com.valbenia.ui.perspective.PerspectiveItem;
import com.valbenia.ui.perspective.internal.PerspectiveActionExtended;
import com.valbenia.ui.perspective.internal.PpvServiceAction;

import java.util.Map;

final class UIPerspectiveAction extends UIAbstractSubSessionComponent {

	@Override
	protected String getSubSessionUrl(ManagerContext managerContext, UIBuilder builder) throws Exception {

		// The cast assumes any current perspective menu item is an action item; null means no item
		// is currently selected.
		PerspectiveActionItem actionMenuItem = (PerspectiveActionItem) managerContext.getCurrentPerspectiveMenuItemOrNull();
		if (actionMenuItem == null) {

			HesSessionSelection initialRequestSessionSelection = managerContext.getInitialRequestSessionSelection();
			// Falling back to the initial request's selection needs both an entity selected and an
			// initial or login event; every other case without a menu item throws.
			if (initialRequestSessionSelection.hasAnEntitySelected() && FSMTransitionsHelper.isInitialOrLoginEvent(builder)) {
				// Open on the entity selected by the initial request
				return createWebComponentForInitialSelection(initialRequestSessionSelection, managerContext, builder).getURIWithParameters();
			}
			throw new EbxRuntimeException("Cannot get current perspective menu item");
		}

		PerspectiveActionExtended action = (PerspectiveActionExtended) actionMenuItem.getAction();
		if (action == null)
			throw new EbxRuntimeException("Action for menu item '" + actionMenuItem.getId() + "' is null");
		
		// Only service actions can be turned into a component URL; any other action kind ends in
		// an exception.
		if (!action.isService()) {
			throw new EbxRuntimeException("Action for menu item '" + actionMenuItem.getId() + "' is null");
		}

		UIHttpManagerComponent managerParameters = createWebComponentForAction(action, managerContext, builder);
		// Clearing the scope instead of failing lets the service still open at its default scope,
		// with the error message shown next to it.
		if (managerParameters.getScope() != null && managerParameters.getScope().isFull()) {
			// Full scope is not supported in a perspective
			builder.addErrorMessage(UiMessages.get_Perspectives_Action_Error_ScopeNotSupported(UIHttpManagerComponent.Scope.FULL.format()));
			managerParameters.setScope(null);
		}

		PerspectiveActionItem selectionOnClose = actionMenuItem.getSelectionOnClose();
		if (selectionOnClose != null) {

			// Redirect to the on-close action when the service is closed
			PerspectiveActionExtended actionOnClose = (PerspectiveActionExtended) selectionOnClose.getAction();
			// An on-close item whose action is missing or is not a service is ignored, so no
			// redirection URI is set.
			if (actionOnClose != null && actionOnClose.isService()) {
				UIHttpManagerComponent webComponentOnClose = createWebComponentForAction(actionOnClose, managerContext, builder);
				// The on-close component is built by the same method, so it also gets the node
				// scope default and, on initial events, the first-call display merge.
				managerParameters.setRedirectionURI(webComponentOnClose.getURIWithParameters());
			}
		}

		return managerParameters.getURIWithParameters();
	}

	/**
	 * Builds the component straight from the initial request's selection spec rather than from an
	 * action, then sets both the perspective and the perspective action ID to null on it.
	 */
	private final UIHttpManagerComponent createWebComponentForInitialSelection(HesSessionSelection initialRequestSessionSelection, ManagerContext managerContext,
			UIBuilder builder) {

		SessionImpl session = managerContext.getSession();
		UIHttpManagerComponent managerParameters = UIHttpManagerComponentBridge.create(session, builder);
		UIHttpManagerComponentBridge.addLocalParameterValue(managerParameters, UIPerspectiveServiceHelper.PARAMETER_KEY, UIPerspectiveServiceHelper.PARAMETER_VALUE);
		UIHttpManagerComponentBridge.overrideSelection(HesSessionSelectionBridge.getSelectionSpec(initialRequestSessionSelection), managerParameters);
		// Only the compare service also receives the compare selection taken from the initial
		// request's parameters.
		if (ServiceKey.COMPARE.equals(managerParameters.getService())) {
			UIHttpManagerComponentBridge.overrideCompareSelection(managerContext.getInitialRequestParameters(), managerParameters);
		}
		managerParameters.selectPerspective(null);
		UIHttpManagerComponentBridge.setPerspectiveActionID(managerParameters, null);

		return managerParameters;
	}

	/**
	 * Creates a component flagged with the perspective parameter and fills it from the action's
	 * parameter map and service declaration key.
	 */
	private final UIHttpManagerComponent createWebComponentForAction(PerspectiveActionExtended action, ManagerContext managerContext, UIBuilder builder) {

		SessionImpl session = managerContext.getSession();
		HesSessionSelection initialRequestSessionSelection = managerContext.getInitialRequestSessionSelection();

		UIHttpManagerComponent webComponent = UIHttpManagerComponentBridge.create(session, builder);
		// Flag the component as opened from a perspective
		UIHttpManagerComponentBridge.addLocalParameterValue(webComponent, UIPerspectiveServiceHelper.PARAMETER_KEY, UIPerspectiveServiceHelper.PARAMETER_VALUE);

		Map<String, String> parameters = action.getParameters();
		// The default is put into the map returned by getParameters before it is handed on. For
		// example, an action declaring only a view parameter is opened with scope NODE, while an
		// explicit scope is kept as is.
		if (!parameters.containsKey(UIHttpConstants.PNAME_SCOPE)) {
			// During action, do automatic selection, only the selected node.
			parameters.put(UIHttpConstants.PNAME_SCOPE, UIHttpManagerComponent.Scope.NODE.format());
		}

		// The cast relies on every service action being a PpvServiceAction; callers check
		// isService before calling.
		UIHttpManagerComponentBridge.setServiceDeclarationKey( ((PpvServiceAction)action).getServiceDeclarationKey(), webComponent);
		UIHttpManagerComponentBridge.initFromParameterMap(webComponent, CollectionUtils.modifiableMapOrNull(parameters), builder);
		
		// Set FirstCallDisplay
		if (FSMTransitionsHelper.isInitialOrLoginEvent(builder)) {
			setFirstCallDisplay(webComponent, initialRequestSessionSelection);
		}

		return webComponent;
	}

	/**
	 * Merges the first display asked for by the action's component with the one from the initial
	 * request. A selected record always wins. Otherwise a non-empty first-call predicate from the
	 * initial request wins whenever it is consulted. Failing that, a display is copied only when
	 * it changes the component's kind. For example, an action asking for a view while the initial
	 * request asked for a record display, with no predicate, ends up with the record display.
	 */
	private final void setFirstCallDisplay(UIHttpManagerComponent webComponent, HesSessionSelection initialRequestSessionSelection) {

		// Simple case, we have a record selected, and manager must open on this record
		if (initialRequestSessionSelection.isRecordSelected()) {
			webComponent.setFirstCallDisplayRecord(initialRequestSessionSelection.getRecordPredicate());
			return;
		}

		// Compare the display requested by the web component with the one of the initial request
		HesSelectionSpec webComponentSelection = UIHttpManagerComponentBridge.getSelectionSpec(webComponent);
		FirstCallDisplay firstCallDisplay = webComponentSelection.getFirstCallDisplay();
		FirstCallDisplay initialFirstCallDisplay = initialRequestSessionSelection.getFirstCallDisplay();

		// With no display from the action, the initial request's display is copied as is, even
		// when it is null.
		if (firstCallDisplay == null) {
			if (!StringUtils.isEmpty(initialRequestSessionSelection.getFirstCallDisplayPredicate())) {
				webComponent.setFirstCallDisplayRecord(initialRequestSessionSelection.getFirstCallDisplayPredicate());
			} else {
				webComponent.setFirstCallDisplay(initialFirstCallDisplay);
			}
			return;
		}

		// An automatic display from the action is kept unless the initial request asked for
		// something specific.
		if (firstCallDisplay.isAuto()) {
			if (initialFirstCallDisplay == null || initialFirstCallDisplay.isAuto()) {
				return;
			}
			if (!StringUtils.isEmpty(initialRequestSessionSelection.getFirstCallDisplayPredicate())) {
				webComponent.setFirstCallDisplayRecord(initialRequestSessionSelection.getFirstCallDisplayPredicate());
			} else {
				webComponent.setFirstCallDisplay(initialFirstCallDisplay);
			}
			return;
		}
		// For a record display, an initial display is only copied when it is a view; another
		// record display without a predicate changes nothing.
		if (firstCallDisplay.isRecord()) {
			if (!StringUtils.isEmpty(initialRequestSessionSelection.getFirstCallDisplayPredicate())) {
				webComponent.setFirstCallDisplayRecord(initialRequestSessionSelection.getFirstCallDisplayPredicate());
			} else {
				if (initialFirstCallDisplay != null && initialFirstCallDisplay.isView()) {
					webComponent.setFirstCallDisplay(initialFirstCallDisplay);
				}
			}
			return;
		}
		// Mirror of the record case: a view keeps its display unless the initial request gives a
		// predicate or a record display.
		if (firstCallDisplay.isView()) {
			if (!StringUtils.isEmpty(initialRequestSessionSelection.getFirstCallDisplayPredicate())) {
				webComponent.setFirstCallDisplayRecord(initialRequestSessionSelection.getFirstCallDisplayPredicate());
			} else {
				if (initialFirstCallDisplay != null && initialFirstCallDisplay.isRecord()) {
					webComponent.setFirstCallDisplay(initialFirstCallDisplay);
				}
			}
			return;
		}
	}

	@Override
	protected boolean isReplacingWorkspace() {
		return true;
	}

	@Override
	protected void displayAfterException(ManagerContext managerContext, UIBuilder builder) {

		// The error names the current menu item's label in the user's locale, or "Undefined" when
		// no item is selected.
		PerspectiveItem actionMenuItem = managerContext.getCurrentPerspectiveMenuItemOrNull();
		String errorMessage;
		if (actionMenuItem != null) {

			errorMessage = builder.getMessageLocalized(UiMessages.get_Perspectives_Action_Error_WebComponent(actionMenuItem.getLabel(builder.getLocale())));

		} else {

			errorMessage = builder.getMessageLocalized(UiMessages.get_Perspectives_Action_Error_WebComponent("Undefined"));
		}
		builder.addJS("EBX_UserMessageManager.addMessage(\"");
		// The message is escaped with the double-quote attribute escaper because it sits between
		// the double quotes of the generated JavaScript call.
		builder.addJS(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(errorMessage));
		builder.addJS("\", \"").addJS(Severity.ERROR.toParsableString()).addJS("\");");

		builder.addJS("EBX_UserMessageManager.showUnreadMessages();");

		// The empty workspace takes the place of the component that failed to build.
		new UIVoidWorkspace().doResponse(managerContext, builder);
	}
}
