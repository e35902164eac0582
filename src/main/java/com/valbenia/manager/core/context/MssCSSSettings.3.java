package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.session.EndUserBrowser;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.modelelement.UIModelElementSelectorManagerVC;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.perspective.internal.PpvPerspectiveTheme;

/**
 * Builds the theme-dependent CSS rules for focus, selection and custom form controls, appended as
 * one stylesheet string; no separators are written between rules, so each rule must end with its
 * closing brace.
 */
public final class MssCSSSettings
{

	/**
	 * Appends to customCSSBuffer and never clears it, so the caller owns the buffer and decides
	 * where this block lands relative to other rules. The adaptation supplies the theme colors and
	 * browser is only passed on to appendTableRowLastCellClassnames.
	 */
	private void addFocusColorCSS(Adaptation adaptation,
			EndUserBrowser browser, StringBuilder customCSSBuffer)
	{
		// focusColor is concatenated straight into every rule below; a null or empty value would
		// produce declarations like "outline-color:;" rather than an exception.
		String focusColor = PpvPerspectiveTheme.getColorValue(ThemePaths._customCSS_focusColor,
				adaptation);
		// Resolved from the data main color, not the focus color, so the dark background rules
		// contrast with that color whatever focus color the theme picks.
		String textMainColor = PpvPerspectiveTheme.getAssociatedBrightnessValueBLackOrWhite(
				ThemePaths._customCSS_dataMainColor, adaptation);

		customCSSBuffer.append("a:focus,");
		customCSSBuffer.append("button:focus,");
		// The bare ":focus" already matches the two selectors above it; they stay in the list and
		// repeating them does not change the result.
		customCSSBuffer.append(":focus,");
		customCSSBuffer.append(".").append("_ebx-script-editor_widget").append(
				".ace_focus").append(",");
		// Last selector in the list has no trailing comma, because the declaration block follows
		// directly; adding a selector after it means moving the comma.
		customCSSBuffer.append(".").append("_ebx-script-editor_resize_proxy");
		// The outline color only shows where an outline style is set elsewhere; the box-shadow
		// ring gives a visible 1px border regardless.
		customCSSBuffer.append("{outline-color:").append(focusColor).append(";");
		customCSSBuffer.append("box-shadow:0 0 0 1px ").append(focusColor).append(";}");

		customCSSBuffer.append("a:focus,");
		customCSSBuffer.append("button:focus,");
		customCSSBuffer.append("input[type=\"text\"]:focus,");
		customCSSBuffer.append("input[type=\"password\"]:focus,");
		customCSSBuffer.append("input[type=\"file\"]:focus,");
		customCSSBuffer.append("textarea:focus,");
		customCSSBuffer.append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON_SMALL).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_SMALL).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(".").append(
				UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(".").append(
				UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_SMALL).append(".")
				.append(UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append("#").append(UILayoutConstants.WORKSPACE.FORM.ISS_PANE).append(
				" .bd,");
		customCSSBuffer.append("#").append(UILayoutConstants.WORKSPACE.FORM.ISS_PANE).append(
				" .yui-resize-proxy,");
		customCSSBuffer.append(".").append("_ebx-script-editor_widget").append(
				".ace_focus,");
		// Same trailing-comma rule: this is the only entry without a comma before the border-color
		// block.
		customCSSBuffer.append(".").append(UIModelElementSelectorManagerVC.CSS_PANE_BODY);
		customCSSBuffer.append("{border-color:").append(focusColor).append(";}");

		// An open ebx_mes input keeps the focus ring even when it does not have focus.
		customCSSBuffer.append("input[type=\"text\"].ebx_mes_open {");
		customCSSBuffer.append("border-color:").append(focusColor).append(";");
		customCSSBuffer.append("box-shadow: 0 0 0 1px ").append(focusColor).append(";");
		customCSSBuffer.append("}");

		// Written after the general focus rules, so at equal specificity these outline colors take
		// precedence by source order.
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON_SMALL).append(":focus");
		customCSSBuffer.append("{");
		customCSSBuffer.append("outline-color:").append(focusColor).append(";");
		customCSSBuffer.append("}");

		// On dark backgrounds, the focus uses the black-or-white text color instead
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" a:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" button:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" :focus");
		customCSSBuffer.append(" {outline-color:").append(textMainColor).append(";");
		customCSSBuffer.append(" box-shadow:0 0 0 1px ").append(textMainColor).append(";}");

		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" a:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" button:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(
				" input[type=\"text\"]:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(
				" input[type=\"password\"]:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(
				" input[type=\"file\"]:focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" :focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.ICON_BUTTON_SMALL).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.FLAT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_SMALL).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.BUTTON).append(".").append(
				UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.FLAT_BUTTON).append(".").append(
				UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.ICON_FLAT_BUTTON_SMALL).append(".").append(
				UICSSCatalog.BUTTON.DEFAULT_BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" #").append(
				UILayoutConstants.WORKSPACE.FORM.ISS_PANE).append(" .bd,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" #").append(
				UILayoutConstants.WORKSPACE.FORM.ISS_PANE).append(" .yui-resize-proxy");
		// The dark variant omits the script editor and selector pane entries of the light list, so
		// those keep focusColor on dark backgrounds.
		customCSSBuffer.append(" {border-color:").append(textMainColor).append(";}");

		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.BUTTON).append(":focus,");
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.ICON_BUTTON_SMALL).append(":focus");
		customCSSBuffer.append(" {");
		customCSSBuffer.append(" outline-color:").append(textMainColor).append(";");
		customCSSBuffer.append(" }");
		// Pushed buttons in dark background
		customCSSBuffer.append(".").append(UICSSCatalog.DARK_BACKGROUND).append(" .").append(
				UICSSCatalog.BUTTON.BUTTON_PUSHED);
		customCSSBuffer.append(" {");
		// A pushed button takes the focus color as its text color, not as a border.
		customCSSBuffer.append(" color:").append(focusColor).append(";");
		customCSSBuffer.append(" }");

		// Cell and row selection
		customCSSBuffer
				.append(".ebx_tvContainer td.ebx_TableCellFocused,"); // Cellule focus
		customCSSBuffer
				.append(".ebx_tvContainer.ebx_tvContainerHScroll .ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellFocused,");
		customCSSBuffer
				.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused,"); // Cellule focus metadata inactive
		customCSSBuffer
				.append(".ebx_tvContainer.ebx_tvContainerHScroll .ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellDisabledFocused,");
		customCSSBuffer
				.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellFocused:first-child,");
		customCSSBuffer
				.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellDisabledFocused:first-child");

		customCSSBuffer.append("{");
		customCSSBuffer.append("border-color:").append(focusColor).append(";");
		customCSSBuffer.append("}");

		// The helper writes only a selector list, with no braces; the declaration block right
		// after it must stay in place or the stylesheet is left with a dangling selector.
		appendTableRowLastCellClassnames(browser, customCSSBuffer);
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-color:").append(focusColor).append(";");
		customCSSBuffer.append("}");

		// The first column sets only the left edge color, so it stacks with the full border-color
		// rule above.
		customCSSBuffer
				.append(".ebx_tvFixed td.ebx_TableCellFocused:first-child,"); // Cellule focus 1ere colonne fixe
		customCSSBuffer
				.append(".ebx_tvFixed td.ebx_TableCellDisabledFocused:first-child,");// Cellule focus 1ere colonne fixe inactive
		customCSSBuffer
				.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellFocused:first-child,");
		customCSSBuffer
				.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellDisabledFocused:first-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-left-color:").append(focusColor).append(";");
		customCSSBuffer.append("}");

		// The last visible column needs its right edge colored separately in the same way.
		customCSSBuffer
				.append(".ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellFocused,"); // Cellule focus derniere colonne visible
		customCSSBuffer
				.append(".ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellDisabledFocused"); // Cellule focus derniere colonne visible inactive
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-right-color:").append(focusColor).append(";");
		customCSSBuffer.append("}");

		// Used as the text color over the focus-colored marker, so the marker text matches the
		// table background it sits on.
		String tableOddBackgroundColor = PpvPerspectiveTheme.getColorValue(
				ThemePaths._customCSS_tableOddBackgroundColor, adaptation);
		//Case cell focus metadata inactive
		customCSSBuffer
				.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused::before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(focusColor).append(";");
		customCSSBuffer.append("color:").append(tableOddBackgroundColor).append(";");
		customCSSBuffer.append("}");
		// Repeats the previous rule with the single-colon pseudo-element syntax; they are kept as
		// separate rules because one selector the browser cannot parse would void the whole rule.
		customCSSBuffer.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused:before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:").append(focusColor).append(";");
		customCSSBuffer.append("color:").append(tableOddBackgroundColor).append(";");
		customCSSBuffer.append("}");
		// Case cell focus metadata inactive where copy or paste is not supported
		customCSSBuffer
				.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused.ebx_TableCellCopyOrPasteNotSupported::before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:inherit;");
		customCSSBuffer.append("color:inherit;");
		customCSSBuffer.append("}");
		customCSSBuffer
				.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused.ebx_TableCellCopyOrPasteNotSupported:before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("background-color:inherit;");
		customCSSBuffer.append("color:inherit;");
		customCSSBuffer.append("}");

		// Custom radio and checkbox controls
		customCSSBuffer.append(".ebx_radioCustom:not([disabled]):focus + .ebx_radioDisplay,");
		customCSSBuffer.append(".ebx_checkboxCustom:not([disabled]):focus + .ebx_checkboxDisplay");
		customCSSBuffer.append("{outline-color:").append(focusColor).append(";");
		customCSSBuffer.append("box-shadow:0 0 0 1px ").append(focusColor).append(";");
		customCSSBuffer.append("border-color:").append(focusColor).append(";}");

		customCSSBuffer.append(".ebx_radioCustom:not([disabled]):checked + .ebx_radioDisplay::before");
		customCSSBuffer.append("{background-color: ").append(focusColor).append(";");
		customCSSBuffer.append("opacity: 1;}");

		customCSSBuffer.append(".ebx_checkboxCustom:not([disabled]):checked + .ebx_checkboxDisplay::before");
		customCSSBuffer.append("{color: ").append(focusColor).append(";");
		customCSSBuffer.append("opacity: 1;}");

		// Checked but disabled controls stay fully opaque too, only without the focus color.
		customCSSBuffer.append(".ebx_radioCustom[disabled]:checked + .ebx_radioDisplay::before, ");
		customCSSBuffer.append(".ebx_checkboxCustom[disabled]:checked + .ebx_checkboxDisplay::before");
		customCSSBuffer.append("{opacity: 1;}");


		// Inside a dark background tree table the check mark uses the black-or-white color,
		// because the focus color may not show on that background.
		customCSSBuffer.append(".ygtvtable.").append(UICSSCatalog.DARK_BACKGROUND).append(" .ebx_checkboxCustom:not([disabled]) + .ebx_checkboxDisplay::before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("color: ").append(textMainColor).append(";");
		customCSSBuffer.append("}");

		// A fixed neutral grey, independent of the theme, for checkboxes inside a selected node.
		customCSSBuffer.append(".").append(UICSSCatalog.SELECTED_NODE).append(" .ebx_checkboxDisplay");
		customCSSBuffer.append("{");
		customCSSBuffer.append(" outline-color: #909090;");
		customCSSBuffer.append(" box-shadow: 0 0 0 1px #909090;");
		customCSSBuffer.append(" border-color: #909090;");
		customCSSBuffer.append("}");
	}

}
