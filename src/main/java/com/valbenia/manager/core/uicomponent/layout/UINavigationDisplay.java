/*
 * Picks and renders the navigation pane for the current request. Nothing is written unless the
 * user is logged in and administration management is available for the session.
 * getNavigationComponent chooses the component in a fixed priority: the selected perspective's
 * navigation, then the comparator state, then the selected functional category. A null choice
 * suppresses the whole pane. Otherwise the component renders inside a navigation div, which gets a
 * history class in hybrid history mode and starts with an accessibility heading.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.admin.uicomponent.layout.UIAdminNavigation;
import com.valbenia.manager.core.comparator.ui.UIComparatorNavigation;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.perspectives.FSMPpv;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.data.uicomponent.layout.UIDataNavigation;
import com.valbenia.manager.dataservices.uicomponent.layout.UIDataServicesNavigation;
import com.valbenia.manager.modeling.uicomponent.layout.UIModelingNavigation;
import com.valbenia.manager.workflow.uicomponent.layout.UIWorkflowNavigation;
import com.valbenia.service.SessionHelper;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.focus.FunctionalCategory;

/************************************************************************************************
 * Navigation area.
 ************************************************************************************************/
public final class UINavigationDisplay extends UIPageComponent {

	@Override
	public final void doResponse(ManagerContext managerContext, UIBuilder builder) {

		// -- Authentication mandatory
		boolean isUserLoggedIn = managerContext.isUserLoggedIn();
		// A session that is not logged in gets no navigation markup at all.
		if(!isUserLoggedIn) {
			return;
		}
		
		// This check runs before any component is chosen, so when it fails no navigation lookup
		// happens.
		if(!SessionHelper.isAdministrationManagementAvailable(managerContext)) {
			return;
		}
		
		// -- Selected functional category from context
		UIAbstractNavigationComponent navigationComponent = getNavigationComponent(managerContext, builder);

		// When no navigation applies, even the wrapper div is skipped, so the page gets no empty
		// navigation container.
		if (navigationComponent == null) {
			return;
		}

		builder.add_cr().add("<div");
		builder.addSafeAttribute("id", UILayoutConstants.NAVIGATION.DIV_NAVIGATION);

		// IF displaying history
		if (managerContext.isHybrid_DisplayHistory()) {
			// The class attribute is written only in history mode; otherwise the div has an id and
			// no class.
			builder.addSafeAttribute("class", UICSSConstants.NAVIGATION.HISTORY);
		}

		builder.add(">");

		// The heading goes inside the div, ahead of the navigation content.
		addTitleForAccessibility(managerContext, builder);

		navigationComponent.doResponse(managerContext, builder);

		builder.add_cr().add("</div>");
	}

	/***********************
	 * Others methods
	 ***********************/

	private UIAbstractNavigationComponent getNavigationComponent(ManagerContext managerContext, UIBuilder builder) {
		// The state the request is moving to, used below to detect the comparator screen.
		StateVertex newStateVertex = builder.getNewStateVertex();
		StatePath newStatePath = newStateVertex.getStatePath();

		// Look for the adequate navigation of the selected perspective
		UIAbstractNavigationComponent ppvNavigationComponent = FSMPpv.getNavigationComponent(managerContext, builder);
		// A perspective's navigation takes precedence over the comparator state and over every
		// functional category.
		if (ppvNavigationComponent != null) {
			return ppvNavigationComponent;
		}

		// -- Comparator navigation
		if (MainFsmStates.sp_comparator_main.equals(newStatePath)) {
			// Checked before the category, so the comparator screen gets its navigation even when
			// no category is selected.
			return new UIComparatorNavigation();
		}

		// -- Otherwise, navigation depends on the selected functional category
		FunctionalCategory currentFunctionalCategory = managerContext.getSelectedFunctionalCategory();
		if (currentFunctionalCategory == null) {
			return null;
		}

		// -- Custom page displayed - no navigation
		if (managerContext.getHesSessionSelection().getHeaderMenuItemKey() != null) {
			// A header menu item key in the session selection marks a custom page, which has no
			// navigation even under the data or admin category.
			return null;
		}

		// -- Data tab
		if (currentFunctionalCategory.isData()) {
			return new UIDataNavigation();
		}

		// -- Modeling tab
		if (currentFunctionalCategory.isModeling()) {
			return new UIModelingNavigation();
		}

		// -- Workflow Tab
		if (currentFunctionalCategory.isWorkflow()) {
			return new UIWorkflowNavigation();
		}

		// -- Admin tab
		if (currentFunctionalCategory.isAdmin()) {
			return new UIAdminNavigation();
		}

		// -- Data web services tab
		if (currentFunctionalCategory.isDataServices()) {
			return new UIDataServicesNavigation();
		}

		// Any category not matched above gets no navigation, which hides the pane in doResponse.
		return null;
	}

	private void addTitleForAccessibility(ManagerContext managerContext, UIBuilder builder) {
		if (managerContext.isAccessibilityModeActive()) {
			// The heading text is localized through the builder and carries the accessibility-only
			// class.
			builder.add("<h1 class=\"").add(UICSSCatalog.ACCESSIBILITY_ONLY).add("\">").add(builder.getMessageLocalized(UiMessages.get_UILayout_TitleForAccessibility_Navigation())).add("</h1>");
		}
	}
}
