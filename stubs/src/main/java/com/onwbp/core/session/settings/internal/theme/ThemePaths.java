// Stand-in for the host's ThemePaths: only the members this module calls.
package com.onwbp.core.session.settings.internal.theme;

public class ThemePaths
{

	public static final Object _customCSS_focusColor = null;

	public static final Object _customCSS_dataMainColor = null;

	public static final Object _customCSS_buttonsHighlightColor = null;

	public static final Object _customCSS_secondHeaderColor = null;

	public static final Object _customCSS_tableOddBackgroundColor = null;

	public static final Object _customCSS_workflowBadgeColor = null;

	public static final Object _customCSS_workflowBadgeTextBorderColor = null;

	public static final Object _customCSS_workflowProcessInstanceHistoryStateComplete = null;

	public static final Object _customCSS_workflowProcessInstanceHistoryStateInProgress = null;

	public static final Object _customCSS_workflowProcessInstanceHistoryStateError = null;

	public static final Object _customCSS_workflowProcessInstanceHistoryStatePending = null;

	public static final Object _customCSS_headerColor = null;

	public static final Object _customCSS_buttonsBorderColor = null;

	public static final Object _customCSS_buttonsLinkStyleTextColor = null;

	public static final Object _customCSS_tabsSelectedBorderColor = null;

	public static final Object _customCSS_tableHeaderBackgroundColor = null;

	public static final Object _customCSS_tableOddSelectedBackgroundColor = null;

	public static final Object _customCSS_tableEvenBackgroundColor = null;

	public static final Object _customCSS_tableEvenSelectedBackgroundColor = null;

	public static final Object _customCSS_tableHeaderTopBorderColor = null;

	public static final Object _customCSS_tableHeaderBottomBorderColor = null;

	public static final Object _customCSS_tableHeaderInnerBordersColor = null;

	public static final Object _customCSS_tableHeaderSideBordersColor = null;

	public static final Object _customCSS_tableBodyOuterBorderColor = null;

	public static final Object _customCSS_tableBodyInnerHorizontalBordersColor = null;

	public static final Object _customCSS_tableBodyInnerVerticalBordersColor = null;

	public static final Object _customCSS_tableScrollBordersColor = null;

	public static final Object _customCSS_perspectiveNavigationPaneSelectionColor = null;

	public static final Object _customCSS_tableHistoryViewCellBackgroundTechnical = null;

	public static final Object _customCSS_tableHistoryViewCellBackgroundCreation = null;

	public static final Object _customCSS_tableHistoryViewCellBackgroundDeletion = null;

	public static final Object _customCSS_tableHistoryViewCellBackgroundUpdate = null;

	public static final Object _customCSS_version = null;

	public static final Object _customCSS_iconUrl = null;

	public static final Object _customCSS_logoUrlSVG = null;

	public static final Object _customCSS_logoUrlCompatibility = null;

	public static final Object _customCSS_mainTextIconBrightness = null;

	public static final Object _customCSS_headerTextIconBrightness = null;

	public static final Object _customCSS_secondHeaderTextIconBrightness = null;

	public static final Object _customCSS_buttonsHighlightTextIconBrightness = null;

	public static final Object _customCSS_perspectiveNavigationPaneTextSelectionColor = null;
}
