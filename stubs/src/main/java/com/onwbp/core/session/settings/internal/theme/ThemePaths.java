// Stand-in for the host's ThemePaths: only the members this module calls.
package com.onwbp.core.session.settings.internal.theme;

public class ThemePaths
{

	public static final com.valbenia.schema.Path _customCSS_focusColor = com.valbenia.schema.Path.parse("/_customCSS_focusColor");

	public static final com.valbenia.schema.Path _customCSS_dataMainColor = com.valbenia.schema.Path.parse("/_customCSS_dataMainColor");

	public static final com.valbenia.schema.Path _customCSS_buttonsHighlightColor = com.valbenia.schema.Path.parse("/_customCSS_buttonsHighlightColor");

	public static final com.valbenia.schema.Path _customCSS_secondHeaderColor = com.valbenia.schema.Path.parse("/_customCSS_secondHeaderColor");

	public static final com.valbenia.schema.Path _customCSS_tableOddBackgroundColor = com.valbenia.schema.Path.parse("/_customCSS_tableOddBackgroundColor");

	public static final com.valbenia.schema.Path _customCSS_workflowBadgeColor = com.valbenia.schema.Path.parse("/_customCSS_workflowBadgeColor");

	public static final com.valbenia.schema.Path _customCSS_workflowBadgeTextBorderColor = com.valbenia.schema.Path.parse("/_customCSS_workflowBadgeTextBorderColor");

	public static final com.valbenia.schema.Path _customCSS_workflowProcessInstanceHistoryStateComplete = com.valbenia.schema.Path.parse("/_customCSS_workflowProcessInstanceHistoryStateComplete");

	public static final com.valbenia.schema.Path _customCSS_workflowProcessInstanceHistoryStateInProgress = com.valbenia.schema.Path.parse("/_customCSS_workflowProcessInstanceHistoryStateInProgress");

	public static final com.valbenia.schema.Path _customCSS_workflowProcessInstanceHistoryStateError = com.valbenia.schema.Path.parse("/_customCSS_workflowProcessInstanceHistoryStateError");

	public static final com.valbenia.schema.Path _customCSS_workflowProcessInstanceHistoryStatePending = com.valbenia.schema.Path.parse("/_customCSS_workflowProcessInstanceHistoryStatePending");

	public static final com.valbenia.schema.Path _customCSS_headerColor = com.valbenia.schema.Path.parse("/_customCSS_headerColor");

	public static final com.valbenia.schema.Path _customCSS_buttonsBorderColor = com.valbenia.schema.Path.parse("/_customCSS_buttonsBorderColor");

	public static final com.valbenia.schema.Path _customCSS_buttonsLinkStyleTextColor = com.valbenia.schema.Path.parse("/_customCSS_buttonsLinkStyleTextColor");

	public static final com.valbenia.schema.Path _customCSS_tabsSelectedBorderColor = com.valbenia.schema.Path.parse("/_customCSS_tabsSelectedBorderColor");

	public static final com.valbenia.schema.Path _customCSS_tableHeaderBackgroundColor = com.valbenia.schema.Path.parse("/_customCSS_tableHeaderBackgroundColor");

	public static final com.valbenia.schema.Path _customCSS_tableOddSelectedBackgroundColor = com.valbenia.schema.Path.parse("/_customCSS_tableOddSelectedBackgroundColor");

	public static final com.valbenia.schema.Path _customCSS_tableEvenBackgroundColor = com.valbenia.schema.Path.parse("/_customCSS_tableEvenBackgroundColor");

	public static final com.valbenia.schema.Path _customCSS_tableEvenSelectedBackgroundColor = com.valbenia.schema.Path.parse("/_customCSS_tableEvenSelectedBackgroundColor");

	public static final com.valbenia.schema.Path _customCSS_tableHeaderTopBorderColor = com.valbenia.schema.Path.parse("/_customCSS_tableHeaderTopBorderColor");

	public static final com.valbenia.schema.Path _customCSS_tableHeaderBottomBorderColor = com.valbenia.schema.Path.parse("/_customCSS_tableHeaderBottomBorderColor");

	public static final com.valbenia.schema.Path _customCSS_tableHeaderInnerBordersColor = com.valbenia.schema.Path.parse("/_customCSS_tableHeaderInnerBordersColor");

	public static final com.valbenia.schema.Path _customCSS_tableHeaderSideBordersColor = com.valbenia.schema.Path.parse("/_customCSS_tableHeaderSideBordersColor");

	public static final com.valbenia.schema.Path _customCSS_tableBodyOuterBorderColor = com.valbenia.schema.Path.parse("/_customCSS_tableBodyOuterBorderColor");

	public static final com.valbenia.schema.Path _customCSS_tableBodyInnerHorizontalBordersColor = com.valbenia.schema.Path.parse("/_customCSS_tableBodyInnerHorizontalBordersColor");

	public static final com.valbenia.schema.Path _customCSS_tableBodyInnerVerticalBordersColor = com.valbenia.schema.Path.parse("/_customCSS_tableBodyInnerVerticalBordersColor");

	public static final com.valbenia.schema.Path _customCSS_tableScrollBordersColor = com.valbenia.schema.Path.parse("/_customCSS_tableScrollBordersColor");

	public static final com.valbenia.schema.Path _customCSS_perspectiveNavigationPaneSelectionColor = com.valbenia.schema.Path.parse("/_customCSS_perspectiveNavigationPaneSelectionColor");

	public static final com.valbenia.schema.Path _customCSS_tableHistoryViewCellBackgroundTechnical = com.valbenia.schema.Path.parse("/_customCSS_tableHistoryViewCellBackgroundTechnical");

	public static final com.valbenia.schema.Path _customCSS_tableHistoryViewCellBackgroundCreation = com.valbenia.schema.Path.parse("/_customCSS_tableHistoryViewCellBackgroundCreation");

	public static final com.valbenia.schema.Path _customCSS_tableHistoryViewCellBackgroundDeletion = com.valbenia.schema.Path.parse("/_customCSS_tableHistoryViewCellBackgroundDeletion");

	public static final com.valbenia.schema.Path _customCSS_tableHistoryViewCellBackgroundUpdate = com.valbenia.schema.Path.parse("/_customCSS_tableHistoryViewCellBackgroundUpdate");

	public static final com.valbenia.schema.Path _customCSS_version = com.valbenia.schema.Path.parse("/_customCSS_version");

	public static final com.valbenia.schema.Path _customCSS_iconUrl = com.valbenia.schema.Path.parse("/_customCSS_iconUrl");

	public static final com.valbenia.schema.Path _customCSS_logoUrlSVG = com.valbenia.schema.Path.parse("/_customCSS_logoUrlSVG");

	public static final com.valbenia.schema.Path _customCSS_logoUrlCompatibility = com.valbenia.schema.Path.parse("/_customCSS_logoUrlCompatibility");

	public static final com.valbenia.schema.Path _customCSS_mainTextIconBrightness = com.valbenia.schema.Path.parse("/_customCSS_mainTextIconBrightness");

	public static final com.valbenia.schema.Path _customCSS_headerTextIconBrightness = com.valbenia.schema.Path.parse("/_customCSS_headerTextIconBrightness");

	public static final com.valbenia.schema.Path _customCSS_secondHeaderTextIconBrightness = com.valbenia.schema.Path.parse("/_customCSS_secondHeaderTextIconBrightness");

	public static final com.valbenia.schema.Path _customCSS_buttonsHighlightTextIconBrightness = com.valbenia.schema.Path.parse("/_customCSS_buttonsHighlightTextIconBrightness");

	public static final com.valbenia.schema.Path _customCSS_perspectiveNavigationPaneTextSelectionColor = com.valbenia.schema.Path.parse("/_customCSS_perspectiveNavigationPaneTextSelectionColor");
}
