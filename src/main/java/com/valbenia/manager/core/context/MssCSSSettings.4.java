package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.base.ColorUtils;
import com.valbenia.ui.perspective.internal.PpvPerspectiveTheme;
import com.valbenia.workflow.impl.execution.ui.WfiCSSConstants;

/**
 * Builds theme CSS rules from colors read from the given Adaptation and appends them to a
 * caller-supplied StringBuilder; each method writes complete selector blocks, so sections can be
 * reordered without breaking the syntax of the others.
 */
public final class MssCSSSettings
{

	/**
	 * Appends the workflow badge, deadline marker and process history rules. The badge and
	 * deadline rules swap the two theme colors, so changing either theme value affects both
	 * widgets.
	 */
	private void addWorkflowCSS(final Adaptation adaptation, final StringBuilder customCSSBuffer)
	{

		// Workflow badge colors
		final String workflowBadgeBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowBadgeColor, adaptation);
		// One value serves as the badge text, badge border and badge outline color, and as the
		// deadline background, so they always match.
		final String workflowBadgeTextBorderColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowBadgeTextBorderColor, adaptation);

		// Badge
		customCSSBuffer.append(".").append(UICSSConstants.WIDGETS.BADGE).append("{");
		customCSSBuffer.append("background-color:").append(workflowBadgeBgColor).append(";");
		customCSSBuffer.append("color:").append(workflowBadgeTextBorderColor).append(";");
		// The 1px spread shadow draws a ring in the same color as the border; the -moz- copy on
		// the next line repeats it for older Gecko browsers.
		customCSSBuffer.append("box-shadow:0 0 0 1px ").append(workflowBadgeTextBorderColor).append(";");
		customCSSBuffer.append("-moz-box-shadow:0 0 0 1px ").append(workflowBadgeTextBorderColor).append(";");
		customCSSBuffer.append("border-color:").append(workflowBadgeTextBorderColor).append(";");
		customCSSBuffer.append("}");

		// Deadline markers in workflow
		customCSSBuffer.append(".").append(WfiCSSConstants.DEADLINE).append("{");
		// Deadline colors are the inverse of the badge: the text/border color fills the marker and
		// the badge background becomes its border.
		customCSSBuffer.append("background-color:").append(workflowBadgeTextBorderColor).append(";");
		customCSSBuffer.append("border-color:").append(workflowBadgeBgColor).append(";");
		customCSSBuffer.append("}");

		// The exclamation and point markers share one rule, filled with the badge background
		// color.
		customCSSBuffer.append(".").append(WfiCSSConstants.DEADLINE_EXCLAMATION).append(",");
		customCSSBuffer.append(".").append(WfiCSSConstants.DEADLINE_POINT).append("{");
		customCSSBuffer.append("background-color:").append(workflowBadgeBgColor).append(";");
		customCSSBuffer.append("}");


		// Workflow history state
		final String workflowProcessInstanceHistoryStateCompleteBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowProcessInstanceHistoryStateComplete, adaptation);
		// Text color comes from the same theme path as the background so it is chosen against that
		// background; the same pairing is repeated for each history state below.
		final String workflowProcessInstanceHistoryStateCompleteTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_workflowProcessInstanceHistoryStateComplete, adaptation);
		
		// Timeline and task scroll background share each state's colors; the state suffixes map as
		// complete to Past, in progress to Present, error to Error, pending to Future.
		customCSSBuffer.append(".ebx_wpihTimeLinePast,");
		customCSSBuffer.append(".ebx_wpihTaskScrollBGPast{");
		customCSSBuffer.append("background-color:").append(workflowProcessInstanceHistoryStateCompleteBgColor).append(";");
		customCSSBuffer.append("color:").append(workflowProcessInstanceHistoryStateCompleteTextColor).append(";");
		customCSSBuffer.append("}");

		final String workflowProcessInstanceHistoryStateInProgressBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowProcessInstanceHistoryStateInProgress, adaptation);
		final String workflowProcessInstanceHistoryStateInProgressTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_workflowProcessInstanceHistoryStateInProgress, adaptation);		
		customCSSBuffer.append(".ebx_wpihTimeLinePresent,");
		customCSSBuffer.append(".ebx_wpihTaskScrollBGPresent{");
		customCSSBuffer.append("background-color:").append(workflowProcessInstanceHistoryStateInProgressBgColor).append(";");
		customCSSBuffer.append("color:").append(workflowProcessInstanceHistoryStateInProgressTextColor).append(";");
		customCSSBuffer.append("}");

		final String workflowProcessInstanceHistoryStateErrorBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowProcessInstanceHistoryStateError, adaptation);
		final String workflowProcessInstanceHistoryStateErrorTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_workflowProcessInstanceHistoryStateError, adaptation);		
		customCSSBuffer.append(".ebx_wpihTimeLineError,");
		customCSSBuffer.append(".ebx_wpihTaskScrollBGError{");
		customCSSBuffer.append("background-color:").append(workflowProcessInstanceHistoryStateErrorBgColor).append(";");
		customCSSBuffer.append("color:").append(workflowProcessInstanceHistoryStateErrorTextColor).append(";");
		customCSSBuffer.append("}");

		final String workflowProcessInstanceHistoryStatePendingBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_workflowProcessInstanceHistoryStatePending, adaptation);
		final String workflowProcessInstanceHistoryStatePendingTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_workflowProcessInstanceHistoryStatePending, adaptation);		
		customCSSBuffer.append(".ebx_wpihTimeLineFuture,");
		customCSSBuffer.append(".ebx_wpihTaskScrollBGFuture{");
		customCSSBuffer.append("background-color:").append(workflowProcessInstanceHistoryStatePendingBgColor).append(";");
		customCSSBuffer.append("color:").append(workflowProcessInstanceHistoryStatePendingTextColor).append(";");
		customCSSBuffer.append("}");
	}

	/**
	 * Appends header colors; avatarHeader only changes output when it equals "A", and a null value
	 * counts as not equal.
	 */
	private void addHeaderCSS(final Adaptation adaptation, final String avatarHeader, final StringBuilder customCSSBuffer)
	{

		final String headerBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_headerColor, adaptation);
		// Header text color is derived from the header background path, so both follow a single
		// theme setting.
		final String headerTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_headerColor, adaptation);

		customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_HEADER).append(",");
		customCSSBuffer.append("#").append(UILayoutConstants.DIV_HEADER_EXPAND_KNOB_BG).append(",");
		customCSSBuffer.append("#").append(UILayoutConstants.HEADER.KNOB_HIDE).append(",");
		customCSSBuffer.append("#").append(UILayoutConstants.PERMALINK.TITLE).append(",");
		// The YUI calendar title is styled with the header ids so it reuses the header colors.
		customCSSBuffer.append(".yui-skin-sam .yui-calcontainer .title{");
		customCSSBuffer.append("background-color:").append(headerBgColor).append(";");
		customCSSBuffer.append("color:").append(headerTextColor).append(";");
		customCSSBuffer.append("}");

		// Border color of the current menu category label
		customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_MENU).append(" li.").append(UICSSConstants.HEADER.MENU.CURRENT_CATEGORY).append(" .").append(UICSSConstants.HEADER.MENU.LABEL).append("{");
		// The current menu category label border uses the header background color rather than a
		// separate setting.
		customCSSBuffer.append("border-color:").append(headerBgColor).append(";");
		customCSSBuffer.append("}");

		// Comparing from the literal side keeps a null avatarHeader from throwing.
		final boolean isHeaderAvatarIconOnly = "A".equals(avatarHeader);
		if (isHeaderAvatarIconOnly)
		{
			// Transparent user button background on hover, active, focus and pushed
			customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_USERBLOC).append(" #").append(UILayoutConstants.HEADER.BUTTON_USER_PANE).append(":hover,");
			customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_USERBLOC).append(" #").append(UILayoutConstants.HEADER.BUTTON_USER_PANE).append(":active,");
			customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_USERBLOC).append(" #").append(UILayoutConstants.HEADER.BUTTON_USER_PANE).append(":focus,");
			customCSSBuffer.append("#").append(UILayoutConstants.HEADER.DIV_USERBLOC).append(" #").append(UILayoutConstants.HEADER.BUTTON_USER_PANE).append(".").append(UICSSCatalog.BUTTON.BUTTON_PUSHED).append("{");
			customCSSBuffer.append("background-color: transparent;");
			customCSSBuffer.append("}");
		}
	}

	/**
	 * Appends button, link-style, tooltip and TableViewer highlight rules; the highlight color is
	 * reused for default buttons, tooltips and the sort menu highlight.
	 */
	private void addButtonsCSS(final Adaptation adaptation, final StringBuilder customCSSBuffer)
	{

		final String buttonsHighlightBgColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_buttonsHighlightColor, adaptation);
		final String buttonsHighlightTextColor = PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(ThemePaths._customCSS_buttonsHighlightColor, adaptation);
		final String buttonBorderColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_buttonsBorderColor, adaptation);

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(".").append(UICSSCatalog.BUTTON.DEFAULT_BUTTON);
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(buttonsHighlightBgColor).append(";");
		customCSSBuffer.append("border-color:").append(buttonsHighlightBgColor).append(";");
		customCSSBuffer.append("color:").append(buttonsHighlightTextColor).append(";");
		customCSSBuffer.append("}");
		// Button hover for default buttons
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(".").append(UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":hover");
		customCSSBuffer.append("{");
		// Hover and active states reuse the highlight color with 0.8 and 0.6 as the argument to
		// getTransparentColor, so pressing looks stronger than hovering; both follow any change to
		// the theme color.
		customCSSBuffer.append("background-color:").append(ColorUtils.getTransparentColor(buttonsHighlightBgColor, 0.8f)).append(";");
		customCSSBuffer.append("}");
		// Button active for default buttons
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(".").append(UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":active");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(ColorUtils.getTransparentColor(buttonsHighlightBgColor, 0.6f)).append(";");
		customCSSBuffer.append("}");
		// Button focus for default buttons
		final String defaultButtonFocusGrooveColor = "#FFFFFF";
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(".").append(UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus");
		customCSSBuffer.append("{");
		// A fixed white focus border gives default buttons a visible focus ring on the themed
		// background.
		customCSSBuffer.append("border-color:").append(defaultButtonFocusGrooveColor).append(";");
		customCSSBuffer.append("}");

		// Change color for link style buttons, also inside TableViewer rows
		final String buttonsLinkStyleTextColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_buttonsLinkStyleTextColor, adaptation);
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.LINK_STYLE).append(",");
		// TableViewer row selectors are more specific, so link-style buttons inside odd and even
		// rows need their own entries to get the theme color.
		customCSSBuffer.append(".ebx_tvContainer .ebx_tvOdd .").append(UICSSCatalog.BUTTON.LINK_STYLE).append(",");
		customCSSBuffer.append(".ebx_tvContainer .ebx_tvEven .").append(UICSSCatalog.BUTTON.LINK_STYLE);
		customCSSBuffer.append("{");
		customCSSBuffer.append("color:").append(buttonsLinkStyleTextColor).append(";");
		customCSSBuffer.append("}");

		// Border color for any button
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON_SMALL);
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-color:").append(buttonBorderColor).append(";");
		customCSSBuffer.append("}");

		// Tooltip
		customCSSBuffer.append(".ebx_Tooltip");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(buttonsHighlightBgColor).append(";");
		customCSSBuffer.append("color:").append(buttonsHighlightTextColor).append(";");
		customCSSBuffer.append("}");
		// Tooltip arrows must match the tooltip background; top and bottom placements color
		// different border sides.
		customCSSBuffer.append(".ebx_TooltipTop > .ebx_TooltipArrow");
		customCSSBuffer.append("{border-top-color:").append(buttonsHighlightBgColor).append(";}");
		customCSSBuffer.append(".ebx_TooltipBottom > .ebx_TooltipArrow");
		customCSSBuffer.append("{border-bottom-color:").append(buttonsHighlightBgColor).append(";}");

		// Highlighted button in TableViewer
		customCSSBuffer.append("button.ebx_tvSelectAndSortMenuButton_highlighted");
		customCSSBuffer.append("{border-color: ").append(buttonsHighlightBgColor).append(";}");
	}

	/**
	 * Appends tab rules; only the selected tab border comes from the theme, while the text colors
	 * are fixed grays.
	 */
	private void addTabsCSS(final Adaptation adaptation, final StringBuilder customCSSBuffer)
	{

		// Tab text color
		final String tabsTextColor = "#909090";
		final String tabsSelectedBorderColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_tabsSelectedBorderColor, adaptation);

		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav a,");
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-navset-top .yui-nav a");
		customCSSBuffer.append("{");
		customCSSBuffer.append("color:").append(tabsTextColor).append(";");
		customCSSBuffer.append("}");

		// Small bottom border of selected tab
		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.UL_TABVIEW_TABS).append(".yui-nav .selected a em,");
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav .selected a em");
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-bottom-color:").append(tabsSelectedBorderColor).append(";");
		customCSSBuffer.append("}");

		// Selected tab text color
		final String tabsHighlightTextColor = "#606060";
		// Selected, focused and hovered tab text share one darker gray so the selected tab does
		// not change color on interaction.
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav .selected a,");
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav .selected a:focus,");
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav .selected a:hover");
		customCSSBuffer.append("{");
		customCSSBuffer.append("color:").append(tabsHighlightTextColor).append(";");
		customCSSBuffer.append("}");

		// Border color for vertical tabs
		customCSSBuffer.append("#ebx_MessageBoxBody .yui-navset-left ul.yui-nav a");
		customCSSBuffer.append("{border-color:").append(tabsSelectedBorderColor).append(";}");
	}

}
