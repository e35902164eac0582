/*
 * Renders the main page layout into the builder: the workspace, then the navigation pane, then the
 * header, then the status summary. Flags on the display context decide whether the navigation and
 * the header are written, and the workspace and status summary are always written. The header is a
 * div holding the header display, followed by a user pane div that the same header display
 * instance fills. The class also prevalidates the submitted module name for the dataset-creation
 * module-change event, and it reports every parameter as prevalidating.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIStatusSummary;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;

/************************************************************************************************
 * Presents the workspace, the navigation, the header and the status summary.
 ************************************************************************************************/
public final class UIManagerDisplay extends UIAbstractLayerComponent {
	/***********************
	 * Constructor
	 ***********************/
	public UIManagerDisplay(TagParser parser) {}

	/***********************
	 * UIPageComponent Methods
	 ***********************/
	@Override
	public void doResponse(ManagerContext managerContext, UIBuilder builder) {
		// The call order sets the markup order in the page: workspace, optional navigation,
		// optional header, then status summary.
		new UIWorkspaceDisplay().doResponse(managerContext, builder);

		if (managerContext.getDisplayContext().isDisplayingNavigation()) {
			new UINavigationDisplay().doResponse(managerContext, builder);
		}

		// addHeader checks the header flag itself, so no guard is needed here.
		addHeader(managerContext, builder);

		UIStatusSummary statusSummary = new UIStatusSummary();

		statusSummary.doResponse(builder);
	}

	/***********************
	 * Others Methods
	 ***********************/

	private void addHeader(ManagerContext managerContext, UIBuilder builder) {

		// With the header hidden, neither the header div nor the user pane is written.
		if (!managerContext.getDisplayContext().isDisplayingHeader()) {
			return;
		}

		// Logo and header menu
		builder.add_cr().add("<div");
		builder.addSafeAttribute("id", UILayoutConstants.HEADER.DIV_HEADER);
		// The header div's CSS class comes from the session's icon brightness settings.
		builder.addSafeAttribute("class", managerContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getHeaderExtraCSS());
		builder.add(">");

		// One instance is kept because it renders both the header content and, further down, the
		// user pane content.
		UIHeaderDisplay uiHeaderDisplay = new UIHeaderDisplay();
		uiHeaderDisplay.doResponse(managerContext, builder);
		builder.add_cr().add("</div>");

		// Help/logout/user pane
		builder.add("<div");
		builder.addSafeAttribute("id", "ebx_UserPane");
		builder.add(">");
		builder.add("<div");
		builder.addSafeAttribute("id", "ebx_UserPaneContent");
		builder.addSafeAttribute("class", "bd");
		builder.add(">");
		uiHeaderDisplay.doUserPaneContent(managerContext, builder);
		builder.add("</div>");
		builder.add("<div class=\"ebx_Knob\"></div>"); // Used to display the knob of the panel
		builder.add("</div>");
	}

	/**
	 * Prevalidation runs only for the dataset-creation module-change event, matched by reference
	 * equality. The request value is optional, so it may be missing, and it is prevalidated at the
	 * module-name path through the builder's own validation context.
	 */
	public void preValidate(UIBuilder builder, ValidationContext context) {
		EventName request = builder.getIncomingEvent().getEventName();
		if (MainEventNames.dataSetCreation_changeSelectedModule == request) {
			builder.getValidationContext().preValidate(DataSetCreationContext._moduleNamePath,
					builder.getOptionalRequestParameterValue(MainParameterNames.dataSetCreation_moduleName.getName()));
		}
	}

	/**
	 * Returns true for any parameter name, so every parameter counts as prevalidating for this
	 * component.
	 */
	public boolean isPrevalidating(ParameterName pName) {
		return true;
	}
}
