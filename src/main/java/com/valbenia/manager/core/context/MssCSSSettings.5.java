package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.session.EndUserBrowser;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.ui.base.ColorUtils;
import com.valbenia.ui.perspective.internal.PpvPerspectiveTheme;

/**
 * Contextual utility class for MSS settings
 */
@SuppressWarnings("restriction")
public final class MssCSSSettings
{
	/**
	 * Appends the table-view color rules to customCSSBuffer, reading each color from
	 * settingsAdaptation. Later rules of equal specificity override earlier ones, so the order of
	 * appends matters wherever two rules target the same selector and property. Nothing is cleared
	 * or returned; the caller owns the buffer and gets the rules appended after its existing
	 * content.
	 */
	private void addTableCSS(
			final Adaptation settingsAdaptation,
			final EndUserBrowser endUserBrowser,
			final StringBuilder customCSSBuffer)
	{
		// Table header
		// -> background color
		final String tableHeaderBackgroundColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableHeaderBackgroundColor,
				settingsAdaptation);
		// -> font color
		final String tableHeaderColor =
			PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(
				ThemePaths._customCSS_tableHeaderBackgroundColor,
				settingsAdaptation,
				"#1E1E1E", "#909090", "#FFFFFF");	// font colors for light, medium and dark background colors

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvHeaderFixedContainer th,");
		customCSSBuffer.append(".ebx_tvHeaderMainContainer th");
		customCSSBuffer.append("{")
			.append("background-color: " + tableHeaderBackgroundColor + ";")
			.append("color: " + tableHeaderColor + ";")
			.append("}");
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvHeaderFixedContainer th .ebx_SortNumber,");
		customCSSBuffer.append(".ebx_tvHeaderMainContainer th .ebx_SortNumber");
		customCSSBuffer.append("{color: " + tableHeaderColor + ";}");
		// ----------------------------------------

		// Table body odd row (background not selected)
		// -> background color
		final String tableOddBackgroundColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableOddBackgroundColor,
				settingsAdaptation);
		// -> font color
		final String tableOddColor =
			PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(
				ThemePaths._customCSS_tableOddBackgroundColor,
				settingsAdaptation,
				"#1E1E1E", "#909090", "#FFFFFF");	// font colors for light, medium and dark background colors

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvOdd,");
		// In a monochromatic table even rows take the odd-row colors, so every odd-row selector
		// below is paired with a matching even-row one.
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven");
		customCSSBuffer.append("{background-color: " + tableOddBackgroundColor + ";}");
		// ----------------------------------------

		// ----------------------------------------
		final String focusColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_focusColor,
				settingsAdaptation);

		customCSSBuffer.append(".ebx_tvOdd .ebx_TableCellSelected,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven td.ebx_TableCellSelected");
		customCSSBuffer.append("{");
		// getBrighterColor is given 0.2f here. The same brighter color and overlay are repeated
		// for even rows further down.
		customCSSBuffer.append("background-color:" + ColorUtils.getBrighterColor(tableOddBackgroundColor, 0.2f) + ";");

		// This second background-color overrides the one above in browsers that accept the
		// transparent value. The brighter opaque color stays first as the fallback, so swapping
		// the two lines would let the fallback always win.
		customCSSBuffer.append("background-color:" + ColorUtils.getTransparentColor(focusColor, 0.1f) + ";");

		customCSSBuffer.append("}");
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer .ebx_selection_border");
		customCSSBuffer.append("{border-color:").append(focusColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvOdd,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven,");
		customCSSBuffer.append(".ebx_tvOdd .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_tvOdd .ebx_FlatButtonNoBorder,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven .ebx_FlatButtonNoBorder");
		customCSSBuffer.append("{color: " + tableOddColor + ";}");
		// ----------------------------------------

		// ----------------------------------------
		final String tableOddIconColor =
			getAssociatedBrightnessValue3ShadesForTableIcons(
				ThemePaths._customCSS_tableOddBackgroundColor,
				settingsAdaptation);

		customCSSBuffer.append(".ebx_tvOdd .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_tvOdd .ebx_FlatButtonNoBorder .fa,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven .ebx_FlatButtonNoBorder .fa");
		customCSSBuffer.append("{color: " + tableOddIconColor + ";}");
		// ----------------------------------------

		// Selected odd table body (text selected)
		// -> background color
		final String tableOddSelectedBackgroundColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableOddSelectedBackgroundColor,
				settingsAdaptation);

		// -> font color
		final String tableOddSelectedColor =
			PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(
				ThemePaths._customCSS_tableOddSelectedBackgroundColor,
				settingsAdaptation);
		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow");
		customCSSBuffer.append("{background-color:" + tableOddSelectedBackgroundColor + ";}");

		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow,");
		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder");
		customCSSBuffer.append("{color:" + tableOddSelectedColor + ";}");
		// ----------------------------------------

		// ----------------------------------------
		final String tableOddSelectedIconColor =
			getAssociatedBrightnessValue3ShadesForTableIcons(
				ThemePaths._customCSS_tableOddSelectedBackgroundColor,
				settingsAdaptation);

		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_tvOdd.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder .fa,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_MonochromaticTable .ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder .fa");
		customCSSBuffer.append("{color: " + tableOddSelectedIconColor + ";}");
		// ----------------------------------------

		// Table body even row (background not selected)
		// -> background color
		final String tableEvenBackgroundColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableEvenBackgroundColor,
				settingsAdaptation);

		// -> font color
		final String tableEvenColor =
			PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(
				ThemePaths._customCSS_tableEvenBackgroundColor,
				settingsAdaptation,
				"#1E1E1E", "#909090", "#FFFFFF");

		customCSSBuffer.append(".ebx_tvEven");
		customCSSBuffer.append("{background-color:" + tableEvenBackgroundColor + ";}");

		customCSSBuffer.append(".ebx_tvEven,");
		customCSSBuffer.append(".ebx_tvEven .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_tvEven .ebx_FlatButtonNoBorder");
		customCSSBuffer.append("{color: " + tableEvenColor + ";}");

		customCSSBuffer.append(".ebx_tvEven .ebx_TableCellSelected");
		customCSSBuffer.append("{");
		// This derives from the odd-row background, not the even one, so selected cells in even
		// and odd rows get the same fallback color. Changing the odd background setting also
		// changes this rule.
		customCSSBuffer.append("background-color:" + ColorUtils.getBrighterColor(tableOddBackgroundColor, 0.2f) + ";");

		// As for odd rows, this overlay follows the brighter fallback so it takes precedence where
		// it is understood.
		customCSSBuffer.append("background-color:" + ColorUtils.getTransparentColor(focusColor, 0.1f) + ";");

		customCSSBuffer.append("}");
		// ----------------------------------------

		// ----------------------------------------
		final String tableEvenIconColor =
			getAssociatedBrightnessValue3ShadesForTableIcons(
				ThemePaths._customCSS_tableEvenBackgroundColor,
				settingsAdaptation);

		customCSSBuffer.append(".ebx_tvEven .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_tvEven .ebx_FlatButtonNoBorder .fa");
		customCSSBuffer.append("{color: " + tableEvenIconColor + ";}");
		// ----------------------------------------

		// Selected table body even row (text selected)
		// -> background color
		final String tableEvenSelectedBackgroundColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableEvenSelectedBackgroundColor,
				settingsAdaptation);

		// -> font color
		final String tableEvenSelectedColor =
			PpvPerspectiveTheme.getAssociatedBrightnessValue3Shades(
				ThemePaths._customCSS_tableEvenSelectedBackgroundColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow");
		customCSSBuffer.append("{background-color:" + tableEvenSelectedBackgroundColor + ";}");

		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow,");
		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButton,");
		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder");
		customCSSBuffer.append("{color:" + tableEvenSelectedColor + ";}");
		// ----------------------------------------

		// ----------------------------------------
		final String tableEvenSelectedIconColor =
			getAssociatedBrightnessValue3ShadesForTableIcons(
				ThemePaths._customCSS_tableEvenSelectedBackgroundColor,
				settingsAdaptation);

		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButton .fa,");
		customCSSBuffer.append(".ebx_tvEven.ebx_tv_SelectedRow .ebx_FlatButtonNoBorder .fa");
		customCSSBuffer.append("{color: " + tableEvenSelectedIconColor + ";}");
		// ----------------------------------------

		// Header top border
		final String tableHeaderTopBorderColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableHeaderTopBorderColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer th");
		customCSSBuffer.append("{border-top-color:").append(tableHeaderTopBorderColor).append(";}");
		// ----------------------------------------

		// Header bottom border
		final String tableHeaderBottomBorderColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableHeaderBottomBorderColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer th");
		customCSSBuffer.append("{border-bottom-color:").append(tableHeaderBottomBorderColor).append(";}");
		// ----------------------------------------

		// Header side-by-side borders
		final String tableHeaderInnerBordersColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableHeaderInnerBordersColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer th");
		customCSSBuffer.append("{border-right-color:").append(tableHeaderInnerBordersColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		if (settingsAdaptation.getString(ThemePaths._customCSS_tableHeaderInnerBordersColor) != null)
		{
			customCSSBuffer.append(".ebx_ResizeColumnBar");
			customCSSBuffer.append("{");
			customCSSBuffer.append("border-color:").append(tableHeaderInnerBordersColor).append(";");
			// The resize bar fill is derived from the border color, so it tracks the configured
			// inner border color.
			customCSSBuffer.append("background-color:").append(ColorUtils.getDarkerColor(tableHeaderInnerBordersColor, 0.8f)).append(";");
			customCSSBuffer.append("}");
		}
		else
		{
			// With no inner border color the header borders stay transparent, so a fixed light
			// grey is shown on hover to make column edges findable.
			customCSSBuffer.append(".ebx_tvContainer .ebx_tvHeaderContainer:hover th");
			customCSSBuffer.append("{border-right-color:#F0F0F0;}");
		}
		// ----------------------------------------

		// ----------------------------------------
		final String tableHeaderSideBordersColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableHeaderSideBordersColor,
				settingsAdaptation);

		customCSSBuffer.append("th.ebx_tv_thFixed_firstVisible");
		customCSSBuffer.append("{border-left-color:").append(tableHeaderSideBordersColor).append(";}");

		// These rules follow the inner border rules and are more specific, so the outer edge of
		// the last visible column keeps the side color even on hover.
		customCSSBuffer.append(".ebx_tvContainer th.ebx_tv_thMain_lastVisible,");
		customCSSBuffer.append(".ebx_tvContainer .ebx_tvHeaderContainer:hover th.ebx_tv_thMain_lastVisible");
		customCSSBuffer.append("{border-right-color:").append(tableHeaderSideBordersColor).append(";}");
		// ----------------------------------------

		// Table body outer borders
		final String tableBodyOuterBorderColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableBodyOuterBorderColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvFixed td:first-child,");
		customCSSBuffer.append(".ebx_tvContainerNoFixedColumn .ebx_tvHeaderMain th:first-child,");
		customCSSBuffer.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td:first-child");
		customCSSBuffer.append("{border-left-color:").append(tableBodyOuterBorderColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		if (endUserBrowser.isInternetExplorer8())
		{
			customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td,");
			customCSSBuffer.append(".ebx_tvMain tr.ebx_ie8_last-child td");
			customCSSBuffer.append("{border-bottom-color:").append(tableBodyOuterBorderColor).append(";}");
		}
		else
		{
			customCSSBuffer.append(".ebx_tvFixed tr:last-child td,");
			customCSSBuffer.append(".ebx_tvMain tr:last-child td");
			customCSSBuffer.append("{border-bottom-color:").append(tableBodyOuterBorderColor).append(";}");
		}
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvMain td.ebx_tv_td_lastVisible");
		customCSSBuffer.append("{border-right-color:").append(tableBodyOuterBorderColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellFocused");
		customCSSBuffer.append("{border-right-color:").append(focusColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvMessageError,");
		customCSSBuffer.append(".ebx_tvMessageForbidden,");
		customCSSBuffer.append(".ebx_tvMessageLoading,");
		customCSSBuffer.append(".ebx_TreeWaitPanel_Panel,");
		customCSSBuffer.append(".ebx_tvMessageLogout,");
		customCSSBuffer.append(".ebx_AssociationNodeTable .ebx_tvContainer .ebx_tvCompactTableShadow,");
		customCSSBuffer.append("#ebx_GridEdit_SeverityMessagePanel");
		customCSSBuffer.append("{border-color:").append(tableBodyOuterBorderColor).append(";}");
		// ----------------------------------------

		// Table body inner borders
		final String tableBodyInnerHorizontalBordersColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableBodyInnerHorizontalBordersColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer td");
		customCSSBuffer.append("{border-bottom-color:").append(tableBodyInnerHorizontalBordersColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		final String tableBodyInnerVerticalBordersColor =
			PpvPerspectiveTheme.getColorValueOrTransparentIfNull(
				ThemePaths._customCSS_tableBodyInnerVerticalBordersColor,
				settingsAdaptation);

		customCSSBuffer.append(".ebx_tvContainer td");
		customCSSBuffer.append("{border-right-color:").append(tableBodyInnerVerticalBordersColor).append(";}");
		// ----------------------------------------

		// ----------------------------------------
		String gridEditorWidgetContainer_widgetLargerThanTD_borderColor = "transparent";
		// The widget outline uses the vertical inner border color when it is not transparent, then
		// the horizontal one, and otherwise stays transparent. For example, a transparent vertical
		// color with a grey horizontal color gives a grey outline. The comparison relies on
		// getColorValueOrTransparentIfNull returning the exact string "transparent" for an unset
		// value.
		if (!"transparent".equals(tableBodyInnerVerticalBordersColor))
			gridEditorWidgetContainer_widgetLargerThanTD_borderColor = tableBodyInnerVerticalBordersColor;
		else if (!"transparent".equals(tableBodyInnerHorizontalBordersColor))
			gridEditorWidgetContainer_widgetLargerThanTD_borderColor = tableBodyInnerHorizontalBordersColor;

		// The outline is needed where the editor widget is larger than its cell, so its edge
		// matches the table grid.
		customCSSBuffer.append(".ebx_GridEditorWidgetContainer > div");
		customCSSBuffer.append("{outline-color:").append(gridEditorWidgetContainer_widgetLargerThanTD_borderColor).append(";}");
		// ----------------------------------------

		// Table scroll borders
		final String tableScrollBordersColor =
			PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableScrollBordersColor,
				settingsAdaptation);

		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer.ebx_tvContainerFixedHScroll,");
		customCSSBuffer.append(".ebx_tvContainer.ebx_tvContainerHScroll,");
		customCSSBuffer.append(".ebx_tvContainer.ebx_tvContainerVScroll,");
		customCSSBuffer.append(".ebx_tvContainerFixedHScrollLastBorderNotVisible .ebx_tvHeaderFixedContainer,");
		customCSSBuffer.append(".ebx_tvContainerFixedHScrollLastBorderNotVisible .ebx_tvFixedScrollerWrapper,");
		customCSSBuffer.append(".ebx_tvContainer.ebx_tvContainerVScroll.ebx_tvContainerHScroll .ebx_tvHeaderMainContainer,");
		customCSSBuffer.append(".ebx_tvFixedScroller");
		customCSSBuffer.append("{border-color:").append(tableScrollBordersColor).append(";}");
		// ----------------------------------------

		// Cells where paste is not supported
		// ----------------------------------------
		customCSSBuffer.append(".ebx_tvContainer td.ebx_TableCellPasteNotSupported::before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(tableEvenBackgroundColor).append(";");
		customCSSBuffer.append("color:").append(tableEvenColor).append(";");
		customCSSBuffer.append("}");
		// ----------------------------------------

		// ---------------------------------------- -------
		customCSSBuffer.append(".ebx_tvContainer .ebx_TableCellPasteNotSupported");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(tableEvenBackgroundColor).append(";");
		customCSSBuffer.append("color:").append(tableEvenColor).append(";");
		customCSSBuffer.append("}");
		// ----------------------------------------
	}

};
