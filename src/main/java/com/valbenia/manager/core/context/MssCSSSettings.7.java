package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.session.EndUserBrowser;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.utils.UIFieldUtils;
import com.valbenia.manager.core.uicomponent.utils.UITableUtils;
import com.valbenia.manager.core.uicomponent.utils.UIWorkspaceUtils;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.perspective.DisplayDensity;

/**
 * Builds the stylesheet text that adapts layout to the user's display density and, in a few
 * places, to the browser.
 */
public final class MssCSSSettings {

	/**
	 * Minimum table column width in compact mode, used to centre grid-edit actions.
	 */
	public static interface COMPACT_CONSTANTS {

		public static final int TABLE_MIN_WIDTH_COLUMN = 21;
	}

	/**
	 * Minimum table column width in comfortable mode, used to centre grid-edit actions.
	 */
	public static interface COMFORTABLE_CONSTANTS {

		public static final int TABLE_MIN_WIDTH_COLUMN = 41;
	}

	/**
	 * Appends every density-dependent rule to customCSSBuffer, in order. Rules later in the buffer
	 * override earlier ones of equal specificity, so moving a block can change the result. For
	 * example, the first-child, last-child and adjacent-button margin resets only work because
	 * they come after the general button margins. Every `== DisplayDensity.COMFORTABLE` test
	 * treats any other value as compact, while isCompact is true only for COMPACT, so a third
	 * density value would get a mix of the two sets.
	 */
	private void addDensityCSS(final Adaptation dataSpace,final EndUserBrowser browser,
			final DisplayDensity density, final StringBuilder customCSSBuffer) {
		// Table view class styles

		// Table cell horizontal spacing
		int tvPaddingLeftRight = UITableUtils.getTableCellHorizontalSpacing(density);

		int thPaddingLeftRightSeverityCell;
		// Header cells never get vertical padding. The header height comes from the line-height
		// rule instead.
		final int thVerticalPadding = 0;

		/* Vertical spacing between form's fields. */
		final int verticalSpacingBetweenFields = UIFieldUtils.getVerticalSpaceBetweenFields(density);

		if (density == DisplayDensity.COMFORTABLE) {
			thPaddingLeftRightSeverityCell = 20;
		} else {
			thPaddingLeftRightSeverityCell = 10;
		}

		// A shared button size. It feeds button heights, icon widths, border radii and the
		// corner-tools centring, so changing it moves all of them.
		final int buttonHeight = 28;
		final int buttonIconWidth = 28;

		// Table view height cell
		final int tvPaddingTopBottom;
		final int tableMinWidthColumn;

		if (density == DisplayDensity.COMFORTABLE) {
			tvPaddingTopBottom = 10;
			tableMinWidthColumn = COMFORTABLE_CONSTANTS.TABLE_MIN_WIDTH_COLUMN;// 41
		} else {
			tvPaddingTopBottom = 2;
			tableMinWidthColumn = COMPACT_CONSTANTS.TABLE_MIN_WIDTH_COLUMN;// 21
		}

		// Header line height
		final int headerHeight = density == DisplayDensity.COMFORTABLE ? 38 : 31;

		customCSSBuffer.append(".ebx_tvHeaderFixed th.").append(UICSSConstants.WORKSPACE.TABLE.BASELINE_ALIGNER_CELL_HEADER).append(",");
		customCSSBuffer.append(".ebx_tvHeaderMain th.").append(UICSSConstants.WORKSPACE.TABLE.BASELINE_ALIGNER_CELL_HEADER).append(" {");
		// 1px less than the header height: 37px in comfortable mode and 30px in compact.
		customCSSBuffer.append("line-height: ").append(headerHeight - 1).append("px;");
		customCSSBuffer.append("}");

		// Padding for headers

		customCSSBuffer.append(".ebx_tvHeaderFixed th,");
		customCSSBuffer.append(".ebx_tvHeaderMain th");
		customCSSBuffer.append("{");
		// Headers get no vertical padding, so their height comes from the line-height rule above.
		// They share horizontal padding with body cells so columns line up.
		customCSSBuffer.append("padding: ").append(thVerticalPadding).append("px ").append(tvPaddingLeftRight).append("px;");
		customCSSBuffer.append("}");

		// Severity cell header padding
		customCSSBuffer.append("th.ebx_SeverityCellHeader");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: ").append(thVerticalPadding).append("px ").append(thPaddingLeftRightSeverityCell).append("px;");
		customCSSBuffer.append("}");

		// Inheritance cell header
		customCSSBuffer.append("th.ebx_InheritanceCellHeader");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 0;");
		customCSSBuffer.append("}");

		// Padding for <td> in Table View
		customCSSBuffer.append(".ebx_tvFixed td,");
		customCSSBuffer.append(".ebx_tvMain td");
		customCSSBuffer.append("{");
		// String concatenation here and StringBuilder.append elsewhere produce the same text.
		// Mixing them has no effect on the CSS.
		customCSSBuffer.append("padding: " + tvPaddingTopBottom + "px " + tvPaddingLeftRight + "px;");
		customCSSBuffer.append("}");

		// The icon width inside tables: the full 28px in comfortable mode, 18px in compact. It
		// also drives the revert margins, cell button width and radii below.
		final int iconWidthInTable = density == DisplayDensity.COMFORTABLE ? buttonIconWidth : 18;
		// Centres the in-table icon in the minimum column width and subtracts the cell's
		// horizontal padding, because the actions block sits inside a padded td. Compact: (21 -
		// 18) / 2 = 1.5; with a spacing of 8 that gives floor(-8 + 1.5) = -7. Comfortable: (41 -
		// 28) / 2 = 6.5; the same spacing gives floor(-1.5) = -2. The double cast keeps the half
		// pixel until floor rounds it toward the negative side.
		final int revertButtonLeftRightMargins = (int) Math.floor(-tvPaddingLeftRight
				+ ((double) tableMinWidthColumn - iconWidthInTable) / 2);

		customCSSBuffer.append(".ebx_gridEdit_actions");
		customCSSBuffer.append("{");
		// The negative top/bottom margin equals the cell's vertical padding. This lets the actions
		// block span the full row height: -10px in comfortable mode and -2px in compact.
		customCSSBuffer.append("margin: " + (-tvPaddingTopBottom) + "px " + revertButtonLeftRightMargins + "px;");
		customCSSBuffer.append("}");

		// Shrinks the button by the amount the horizontal padding exceeds the vertical padding.
		// For example, an 18px compact icon with a spacing of 8 and vertical padding of 2 gives 18
		// - (8 - 2) = 12px. A large spacing can drive this to zero or below.
		final int tableCellWithButtonOnRight_td_button_width = iconWidthInTable
				- (tvPaddingLeftRight - tvPaddingTopBottom);

		customCSSBuffer.append("." + UICSSCatalog.TABLE.TABLE_CELL_WITH_BUTTON_ON_RIGHT_TD_BUTTON);
		customCSSBuffer.append("{");
		customCSSBuffer.append("width: " + tableCellWithButtonOnRight_td_button_width + "px;");
		customCSSBuffer.append("}");

		if (density == DisplayDensity.COMFORTABLE) {
			// Margin for OpenTableRefLabel with tooltip in Table View
			customCSSBuffer.append(".ebx_OpenTableRefLabelInTable");
			customCSSBuffer.append("{");
			customCSSBuffer.append("margin-top: 2px;");
			customCSSBuffer.append("}");
		}

		// Buttons inside table rows get side margins. The first-child and last-child rules that
		// follow remove the outer ones so a row's buttons touch the cell padding.
		final String buttonGroupMarginInTable = density == DisplayDensity.COMFORTABLE ? "0 20px" : "0 5px";

		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.GROUP).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.GROUP);
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin:" + buttonGroupMarginInTable + ";");
		customCSSBuffer.append("}");

		// Must come after the margin rule above to override its right margin on the last button.
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(":last-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(":last-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(":last-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.GROUP).append(":last-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.GROUP).append(":last-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-right:0;");
		customCSSBuffer.append("}");

		// Must come after the group margin rule to override its left margin on the first button.
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(":first-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(":first-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(":first-child,");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.GROUP).append(":first-child,");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.GROUP).append(":first-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-left:0;");
		customCSSBuffer.append("}");

		// Buttons

		// Width of icon button in row
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON);
		customCSSBuffer.append("{");
		customCSSBuffer.append("width:" + iconWidthInTable + "px;");
		customCSSBuffer.append("}");

		// Comfortable mode reuses the 28px standard button height inside tables; compact drops to
		// 18px with no padding.
		final int buttonHeightInTable = density == DisplayDensity.COMFORTABLE ? buttonHeight : 18;
		final int paddingButtonInsideTable = density == DisplayDensity.COMFORTABLE ? 2 : 0;

		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(",");
		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.BUTTON).append("");
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: " + buttonHeightInTable + "px;");
		customCSSBuffer.append("padding:" + paddingButtonInsideTable + "px;");
		customCSSBuffer.append("}");

		// Menu icon buttons are wider than plain icon buttons (37 vs 28, 31 vs 18) to leave room
		// beside the icon.
		final int menuButtonWidthInTable = density == DisplayDensity.COMFORTABLE ? 37 : 31;

		customCSSBuffer.append(".ebx_tvFixedScroller .").append(UICSSCatalog.BUTTON.MENU_BUTTON).append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",");
		customCSSBuffer.append(".ebx_tvMainScroller .").append(UICSSCatalog.BUTTON.MENU_BUTTON).append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON);
		customCSSBuffer.append("{");
		customCSSBuffer.append("width:" + menuButtonWidthInTable + "px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvFixedScroller").append(" ").append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(",")
				.append(".ebx_tvMainScroller").append(" ").append(".").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(" {")
				.append("border-radius: ").append(iconWidthInTable/2).append("px;").append("}");

		// Inside a button group only the outer ends keep the rounded corners. The first child
		// rounds its left side and the last child rounds its right side.
		customCSSBuffer.append(".ebx_tvFixedScroller ").append(" .").append(UICSSCatalog.BUTTON.GROUP)
				.append(" .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":first-child,")
				.append(".ebx_tvMainScroller").append(" .").append(UICSSCatalog.BUTTON.GROUP)
				.append(" .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":first-child")
				.append("{")
				.append("border-top-left-radius: " + (iconWidthInTable/2) + "px;")
				.append("border-bottom-left-radius: " + (iconWidthInTable/2) + "px;")
				.append("}");

		customCSSBuffer.append(".ebx_tvFixedScroller ").append(" .").append(UICSSCatalog.BUTTON.GROUP)
				.append(" .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":last-child,")
				.append(".ebx_tvMainScroller").append(" .").append(UICSSCatalog.BUTTON.GROUP)
				.append(" .").append(UICSSCatalog.BUTTON.ICON_BUTTON).append(":last-child")
				.append("{")
				.append("border-top-right-radius: " + (iconWidthInTable/2) + "px;")
				.append("border-bottom-right-radius: " + (iconWidthInTable/2) + "px;")
				.append("}");

		final boolean isCompact = density == DisplayDensity.COMPACT;

		// Loading panels of the table view and the tree share the same spacing: 10px in compact
		// mode and 20px otherwise.
		customCSSBuffer.append(".ebx_tvMessageLoading, .ebx_TreeWaitPanel_Panel").append("{");
		customCSSBuffer.append("padding: ").append(isCompact ? "10px;" : "20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvStateLoadingLong .ebx_tvMessageLoading_container,");
		customCSSBuffer.append(".ebx_TreeWaitPanel_Long .ebx_TreeWaitPanel_PanelContent");
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: ").append(isCompact ? "70px;" : "80px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvMessageLoading_message,");
		customCSSBuffer.append(".ebx_TreeWaitPanel_Message");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-left: ").append(isCompact ? "10px;" : "20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvMessageLoading_cancel,");
		customCSSBuffer.append(".ebx_TreeWaitPanel_ButtonContainer");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: ").append(isCompact ? "10px;" : "20px;");
		customCSSBuffer.append("}");

		// In short tables the cancel button moves beside the message, so its top margin becomes a
		// left margin.
		customCSSBuffer.append(".ebx_tvSmallHeight .ebx_tvMessageLoading_cancel");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 0;");
		customCSSBuffer.append("margin-left: ").append(isCompact ? "10px;" : "20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_tvContainer td.ebx_TableCellFocused,");
		customCSSBuffer.append(".ebx_tvContainer td.ebx_TableCellDisabledFocused");
		customCSSBuffer.append("{");
		// Focused cells use less padding than normal cells: 2px less top and bottom, 1px less
		// right and 2px less left. Being derived from tvPaddingTopBottom and tvPaddingLeftRight
		// keeps them in step with the normal cell padding. In compact mode the vertical value is 2
		// - 2 = 0, so tvPaddingTopBottom must not drop below 2 or the padding turns negative.
		customCSSBuffer.append("padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 1) + "px " + (tvPaddingTopBottom - 2) + "px "
				+ (tvPaddingLeftRight - 2) + "px;");
		customCSSBuffer.append("}");

		// Writes only the selector list, with no braces. The declaration block written just after
		// completes the rule, so the two calls must stay adjacent.
		appendTableRowLastCellClassnames(browser, customCSSBuffer);

		customCSSBuffer.append("{");
		customCSSBuffer.append(
				"padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 1) + "px " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 2) + "px;");
		customCSSBuffer.append("}");

		// lastvisible cell
		customCSSBuffer.append(
				".ebx_tvContainer.ebx_tvContainerHScroll .ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellFocused,");
		customCSSBuffer.append(
				".ebx_tvContainer.ebx_tvContainerHScroll .ebx_tvMain td.ebx_tv_td_lastVisible.ebx_TableCellDisabledFocused");
		customCSSBuffer.append("{");
		// When a horizontal scrollbar is present, the last visible focused cell uses the smaller
		// left value on both sides: 2px less than the normal horizontal padding.
		customCSSBuffer.append(
				"padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 2) + "px;");
		customCSSBuffer.append("}");

		// First cell (fixed or without hscrollbar)
		customCSSBuffer.append(".ebx_tvFixed td.ebx_TableCellFocused:first-child,");
		customCSSBuffer.append(".ebx_tvFixed td.ebx_TableCellDisabledFocused:first-child,");
		customCSSBuffer.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellFocused:first-child,");
		customCSSBuffer.append(".ebx_tvContainerNoFixedColumn .ebx_tvMain td.ebx_TableCellDisabledFocused:first-child");
		customCSSBuffer.append("{");
		// The first focused cell of the fixed part keeps 1px less on both sides, or of the main
		// part when there is no fixed column.
		customCSSBuffer.append(
				"padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 1) + "px;");
		customCSSBuffer.append("}");

		// Last row cell
		if (browser.isInternetExplorer8()) {
			customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellFocused,");
			customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused,");
			customCSSBuffer.append(".ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellFocused,");
			customCSSBuffer.append(".ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused");
		} else {
			customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellFocused,");
			customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellDisabledFocused,");
			customCSSBuffer.append(".ebx_tvMain tr:last-child td.ebx_TableCellFocused,");
			customCSSBuffer.append(".ebx_tvMain tr:last-child td.ebx_TableCellDisabledFocused");
		}
		customCSSBuffer.append("{");
		// The bottom padding here is only 1px less than normal instead of 2px. This differs from
		// the other focused-cell rules above.
		customCSSBuffer.append("padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 1) + "px "
				+ (tvPaddingTopBottom - 1) + "px " + (tvPaddingLeftRight - 2) + "px;");
		customCSSBuffer.append("}");

		// Last row with first cell (fixed or without hscrollbar)
		if (browser.isInternetExplorer8()) {
			customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellFocused:first-child,");
			customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused:first-child,");
			customCSSBuffer.append(
					".ebx_tvContainerNoFixedColumn .ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellFocused:first-child,");
			customCSSBuffer.append(
					".ebx_tvContainerNoFixedColumn .ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused:first-child");
		} else {
			customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellFocused:first-child,");
			customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellDisabledFocused:first-child,");
			customCSSBuffer.append(
					".ebx_tvContainerNoFixedColumn .ebx_tvMain tr:last-child td.ebx_TableCellFocused:first-child,");
			customCSSBuffer.append(
					".ebx_tvContainerNoFixedColumn .ebx_tvMain tr:last-child td.ebx_TableCellDisabledFocused:first-child");
		}
		customCSSBuffer.append("{");
		// The last row's first cell combines the two cases: 1px less on both sides and on the
		// bottom, 2px less on top.
		customCSSBuffer.append("padding: " + (tvPaddingTopBottom - 2) + "px " + (tvPaddingLeftRight - 1) + "px "
				+ (tvPaddingTopBottom - 1) + "px " + (tvPaddingLeftRight - 1) + "px;");
		customCSSBuffer.append("}");

		// Grid edit dialog
		customCSSBuffer.append("#ebx_GridEdit_SeverityMessagePanel .ebx_MessageContainer > div");
		customCSSBuffer.append("{");

		// In compact mode this block stays empty. The rule is still emitted, which is harmless.
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("margin-top: 0;");
		}

		customCSSBuffer.append("}");

		// Widget inside table cell - help message
		customCSSBuffer.append(".ebx_GridEditorWidgetContainer > div");
		customCSSBuffer.append("{");
		// The help widget's padding is 9px less than the cell spacing. A spacing below 9 makes
		// this negative.
		customCSSBuffer.append("padding:0 ").append(tvPaddingLeftRight - 9).append("px;");
		customCSSBuffer.append("}");

		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("table.ygtvtable");
			customCSSBuffer.append("{");
			customCSSBuffer.append("  margin-bottom: 5px;");
			customCSSBuffer.append("}");
		}

		customCSSBuffer.append(".ygtvcell:first-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-left: 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("td.ygtvcell");
		customCSSBuffer.append("{");
		customCSSBuffer.append("     padding-top: 6px;");
		customCSSBuffer.append("     padding-bottom: 5px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NavigationTree td.ygtvcontent");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-right: 22px;");
		customCSSBuffer.append("}");

		// Treeview selector mode
		customCSSBuffer.append("#ebx_SelectorPanelToolbar");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 10px 15px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_SelectorPanel .ebx_Knob");
		customCSSBuffer.append("{");
		customCSSBuffer.append("left: 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NavigationPaneScrollTop,");
		customCSSBuffer.append("#ebx_NavigationPaneScrollBottom");
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: 25px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_perspectiveSections");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 20px 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_perspectiveSections h2,");
		customCSSBuffer.append(".ebx_perspectiveSections h3,");
		customCSSBuffer.append(".ebx_perspectiveSections h4,");
		customCSSBuffer.append(".ebx_perspectiveAction,");
		customCSSBuffer.append(".ebx_perspectiveGroup>a,");
		customCSSBuffer.append(".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveActionLabelFirstLevel,");
		customCSSBuffer
				.append(".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveGroupLabelWithButtonFirstLevel");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("height: 40px;");
		} else {
			customCSSBuffer.append("height: 24px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_perspectiveSections h2");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding: 12px 15px;");
		} else {
			customCSSBuffer.append("padding: 3px 6px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_perspectiveSections h3");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding: 10px 30px 10px 0;");
		} else {
			customCSSBuffer.append("padding: 2px 22px 2px 0;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_perspectiveSections h4");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding: 10px 20px 10px 0;");
		} else {
			customCSSBuffer.append("padding: 2px 10px 2px 0;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveActionLabelFirstLevel,");
		customCSSBuffer
				.append(".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveGroupLabelWithButtonFirstLevel");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("margin-top: -10px;");
			customCSSBuffer.append("padding: 10px 0;");
		} else {
			customCSSBuffer.append("margin-top: -2px;");
			customCSSBuffer.append("padding: 2px 0;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(
				".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveGroupLabelWithButtonFirstLevel .ebx_IconFlatButtonNoBorderSmall.ebx_Collapse,");
		customCSSBuffer.append(
				".ebx_NavigationPanePerspectiveReduced .ebx_PerspectiveGroupLabelWithButtonFirstLevel .ebx_IconFlatButtonNoBorderSmall.ebx_Expand");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("margin-right: 10px;");
		} else {
			customCSSBuffer.append("margin-right: 2px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(
				".ebx_NavigationPanePerspectiveReduced .ebx_perspectiveGroup .ebx_PerspectiveGroupLabelFirstLevelFloatingClosedTransitionEnd .ebx_IconFlatButtonNoBorderSmall.ebx_Collapse,");
		customCSSBuffer.append(
				".ebx_NavigationPanePerspectiveReduced .ebx_perspectiveGroup .ebx_PerspectiveGroupLabelFirstLevelFloatingClosedTransitionEnd .ebx_IconFlatButtonNoBorderSmall.ebx_Expand");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("margin-top: 11px;");
		} else {
			customCSSBuffer.append("margin-top: 3px;");
		}
		customCSSBuffer.append("}");

		// Workflow badge position on the perspective icon
		customCSSBuffer.append(".ebx_perspectiveSections .ebx_WorkflowBadge {");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("top: -9px;");
			customCSSBuffer.append("right: -10px;");
		} else {
			customCSSBuffer.append("top: 1px;");
			customCSSBuffer.append("right: -6px;");
		}
		customCSSBuffer.append("}");

		/* Workspace */
		customCSSBuffer.append(".").append(UICSSConstants.MDMCOMPONENT).append(" #").append(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR).append(" {")
				.append("margin: ").append(UIWorkspaceUtils.getVerticalMargin(density)).append("px ").append(UIWorkspaceUtils.getHorizontalMargin(density)).append("px ")
				.append(0).append("px ").append(UIWorkspaceUtils.getVerticalMargin(density)).append("px;").append("}");

		final int additionalSpace = density == DisplayDensity.COMFORTABLE ? 15 : 6;
		// Places the workflow container under the toolbar: a 48px base, plus the vertical margin,
		// plus 15px (comfortable) or 6px (compact). For example, a margin of 20 in comfortable
		// mode gives 48 + 20 + 15 = 83px.
		final int workflowIframeTopPosition = 48 + UIWorkspaceUtils.getVerticalMargin(density) + additionalSpace;
		customCSSBuffer.append(".").append(UICSSConstants.MDMCOMPONENT).append(" #").append(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_TOOLBAR).append(" ~ ")
				.append("#").append(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_SUBSESSION_CONTAINER)
				.append(".").append(UILayoutConstants.WORKSPACE.WORKSPACE_SUBSESSION_CONTAINER_WF).append(" {").append("top: ").append(workflowIframeTopPosition).append("px;")
				.append("}");

		customCSSBuffer.append("#ebx_ScrollShadow").append(",").append("#ebx_WorkspaceFormFooter").append("{").append("left:")
				.append(UIWorkspaceUtils.getHorizontalMargin(density)).append("px;").append("}");

		customCSSBuffer.append("h2");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 16px 25px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("h3");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 20px;");
		customCSSBuffer.append("margin-bottom: 10px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NavigationHeader h3,");
		customCSSBuffer.append("#ebx_NavigationSubHeader h3");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 0 25px 20px 25px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("h4");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 18px;");
		customCSSBuffer.append("margin-bottom: 8px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("p");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 10px 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_TitleBreadcrumbScrollLeft,");
		customCSSBuffer.append("#ebx_TitleBreadcrumbScrollRight");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-top: 23px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_TitleBreadcrumb h2");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-left: 10px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_TitleBreadcrumbItem");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("font-size: 22px;");
			customCSSBuffer.append("line-height: 28px;");
			customCSSBuffer.append("padding: 16px 0 16px 10px;");
		} else {
			customCSSBuffer.append("font-size: 18px;");
			customCSSBuffer.append("line-height: 22px;");
			customCSSBuffer.append("padding: 14px 0 14px 10px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append("#").append(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CORNER_TOOLS);
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			// Vertically centres the 28px corner-tools button on a 30px line in comfortable mode:
			// 30 - 14 = 16px.
			customCSSBuffer.append("top: ").append(30 - buttonHeight / 2).append("px;");
		} else {
			// Compact centres the button on a 25px line: 25 - 14 = 11px.
			customCSSBuffer.append("top: ").append(25 - buttonHeight / 2).append("px;");
		}
		customCSSBuffer.append("right: ").append(UIWorkspaceUtils.getHorizontalMargin(density)).append("px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(
				"." + UILayoutConstants.WORKSPACE.FULLSCREEN + " #").append(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_CORNER_TOOLS);
		customCSSBuffer.append("{");
		// In fullscreen the line is 20px for both densities: 20 - 14 = 6px.
		customCSSBuffer.append("top: ").append(20 - buttonHeight / 2).append("px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(
				"." + UICSSCatalog.FORM.TABS.TAB_CONTENT_EMBEDDING_TABBED_PANE + ">.yui-navset>.yui-nav");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 10px 0 0 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSClasses.DIALOG_BOX.FOOTER_TOOLBAR);
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 30px 0 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSClasses.CONTAINER_WITH_TEXT);
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 20px 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSClasses.CONTAINER_WITH_TEXT_PADDING);
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 20px 0;");
		customCSSBuffer.append("}");

		// Workspace validation messages
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.HEADER_VALIDATION_MESSAGES).append(" .").append(UICSSCatalog.FORM.COLLAPSIBLE_BLOCK.COLLAPSIBLE_BLOCK_CONTENT).append(">span");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 5px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.HEADER_VALIDATION_MESSAGES).append(" ul");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 5px;");
		customCSSBuffer.append("margin-bottom: 15px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.HEADER_VALIDATION_MESSAGES).append(" li");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px 7px;");
		customCSSBuffer.append("}");

		// margin and padding for forms
		final int inputHeight = 28;
		final int lineHeight = 17;
		// The smallest height a field takes: a 28px input plus the gap between fields.
		final int minimumFieldHeight = inputHeight + verticalSpacingBetweenFields;
		// Centres one 17px text line inside a field as tall as an input plus the spacing between
		// fields. For example, a spacing of 10 gives (28 + 10 - 17) / 2 = 10 (integer division
		// drops the half pixel). A spacing of 11 also gives 11, losing 1px overall.
		final int labelVerticalPadding = (minimumFieldHeight - lineHeight) / 2;

		customCSSBuffer.append(".").append(UICSSCatalog.FORM.FIELD).append(">.").append(UICSSCatalog.FORM.LABEL);
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: ").append(labelVerticalPadding).append("px 2px ").append(labelVerticalPadding).append("px 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSCatalog.FORM.FIELD).append(" .").append(UICSSCatalog.FORM.FIELD).append(">.").append(UICSSCatalog.FORM.LABEL);
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-left: 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("." + UICSSCatalog.FORM.FIELD + ">." + UICSSCatalog.FORM.INPUT);
		customCSSBuffer.append("{");
		// Half the field spacing above and below each input, so neighbouring fields are a full
		// spacing apart. An odd spacing truncates, for example 11 / 2 = 5.
		customCSSBuffer.append("padding: ").append(verticalSpacingBetweenFields / 2).append("px 9px;");
		customCSSBuffer.append("}");

		final int buttonThroughInput_shift = density == DisplayDensity.COMFORTABLE ? 6 : 5;
		customCSSBuffer.append("." + UICSSCatalog.FORM.INPUT + " .ebx_ButtonThroughInputLeftPadding");
		customCSSBuffer.append("{");
		// Pulls the button over the input by the shift and adds the same amount back on the right,
		// so surrounding layout keeps its width.
		customCSSBuffer.append("margin-left: -").append(buttonThroughInput_shift).append("px;");
		customCSSBuffer.append("margin-right: ").append(buttonThroughInput_shift).append("px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_CollapsibleBlockForLocalization .ebx_CollapsibleBlockContainer .ebx_IconFlatButtonNoBorderSmall");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-left: -6px;");
		customCSSBuffer.append("}");

		// Input and select normal
		customCSSBuffer.append("input[type=text],");
		customCSSBuffer.append("input[type=password],");
		customCSSBuffer.append("select");
		customCSSBuffer.append("{");
		// Line-height equals height so single-line text is vertically centred in 28px controls.
		// This matches inputHeight used for the label padding above.
		customCSSBuffer.append("height: 28px;");
		customCSSBuffer.append("line-height: 28px;");
		customCSSBuffer.append("}");

		// Multi-line selects must not inherit the fixed 28px height set just before, so this rule
		// follows it.
		customCSSBuffer.append("select[multiple]");
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: auto;");
		customCSSBuffer.append("padding: 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("input[type=text],");
		customCSSBuffer.append("input[type=password],");
		customCSSBuffer.append("input[type=file]");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 0 8px;");
		customCSSBuffer.append("}");

		// textarea
		customCSSBuffer.append("textarea");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 3px 8px 0 8px;");
		customCSSBuffer.append("}");

		// Textarea baseline aligner
		customCSSBuffer.append("." + UICSSCatalog.FORM.TEXTAREA_BASELINE_ALIGNER + ":before");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-top: 6px;");
		customCSSBuffer.append("}");

		// The textarea's negative top margin offsets the 6px aligner padding above, fully in
		// comfortable mode and by half in compact.
		customCSSBuffer.append("." + UICSSCatalog.FORM.TEXTAREA_BASELINE_ALIGNER + " textarea");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("margin-top: -6px;");
		} else {
			customCSSBuffer.append("margin-top: -3px;");
		}
		customCSSBuffer.append("}");

		// Date input
		customCSSBuffer.append(".ebx_InputsDateContainer input[type=text]");
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: 26px;");
		customCSSBuffer.append("}");

		// Multi occurrences list
		customCSSBuffer.append("." + UICSSCatalog.FORM.OCCURRENCE_LIST + ">li");
		customCSSBuffer.append("{");
		// Same half-spacing as form inputs, so list items match field rhythm. The next rule
		// removes the first item's top half.
		customCSSBuffer.append("padding: ").append(verticalSpacingBetweenFields / 2).append("px 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("." + UICSSCatalog.FORM.OCCURRENCE_LIST + ">li:first-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-top: 0;");
		customCSSBuffer.append("}");

		// Menu item padding

		final String menuItemLRPadding = "24";
		customCSSBuffer.append(".yui-skin-sam .yuimenuitemlabel");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px " + menuItemLRPadding + "px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_menu_item_keyboard_shortcut,");
		customCSSBuffer.append(".ebx_menu_item_keyboard_shortcut_ie");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-left: " + menuItemLRPadding + "px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".yui-skin-sam .yuimenu h6");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px 10px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ButtonGroup.ebx_MenuItemToolbar");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: -5px;");
		customCSSBuffer.append("margin-right: -22px;");
		customCSSBuffer.append("margin-bottom: -5px;");
		customCSSBuffer.append("margin-left: 10px;");
		customCSSBuffer.append("}");

		// Input with search button
		customCSSBuffer.append(".ebx_ISS_Container input");
		customCSSBuffer.append("{");
		// Leaves 28px on the right for the search button, the same as the button's width.
		customCSSBuffer.append("padding-right: 28px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ISS_Container .ebx_InputWithEmptyButton");
		customCSSBuffer.append("{");
		// Room for two 28px buttons (empty and search). Once active, the rule below drops back to
		// one.
		customCSSBuffer.append("padding-right: 56px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ISS_Container_Active .ebx_InputWithEmptyButton");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-right: 28px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_ISS_WaitingInput,");
		customCSSBuffer.append("#ebx_ISS_NoResult,");
		customCSSBuffer.append("#ebx_ISS_Loading,");
		customCSSBuffer.append("#ebx_ISS_WaitingAPV");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 4px 8px;");
		customCSSBuffer.append("background-position: 8px 4px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_ISS_Error");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 4px 8px 4px 28px;");
		customCSSBuffer.append("background-position: 8px 4px;");
		customCSSBuffer.append("}");

		// Input with search button - dropdowns
		customCSSBuffer.append("#ebx_ISS_OriginalLabel,");
		customCSSBuffer.append("#ebx_ISS_Results .ebx_ISS_Item,");
		customCSSBuffer.append(".ebx_LCB_List li,");
		customCSSBuffer.append("select option{");
		customCSSBuffer.append("padding: 6px 8px 5px;");
		customCSSBuffer.append("}");
		
		//Native select padded to give it margins
		customCSSBuffer.append("select optgroup {");
		customCSSBuffer.append("padding-left:8px;");
		customCSSBuffer.append("}");

		// Two values per density and browser. The :before padding and the select's negative margin
		// below cancel out: 4/-4 comfortable, 3/-3 compact, 1/-1 for other IE or Edge, 0/0 for
		// IE10. Change both rules together.
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE).append(":before");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			// The IE10 test runs first because isInternetExplorer() would also match it and send
			// it to the 1px branch.
			if (browser.isInternetExplorer10()) {
				customCSSBuffer.append("padding-top: 0px;");
			}
			else if (!browser.isInternetExplorer() && !browser.isEdge()) {
				customCSSBuffer.append("padding-top: 4px;");
			} else {
				customCSSBuffer.append("padding-top: 1px;");
			}
		} else {
			if (browser.isInternetExplorer10()) {
				customCSSBuffer.append("padding-top: 0px;");
			}
			else if (!browser.isInternetExplorer() && !browser.isEdge()) {
				customCSSBuffer.append("padding-top: 3px;");
			} else {
				customCSSBuffer.append("padding-top: 1px;");
			}
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE).append(" select");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			if (browser.isInternetExplorer10()) {
				customCSSBuffer.append("margin-top: 0px;");
			}
			else if (!browser.isInternetExplorer() && !browser.isEdge()) {
				customCSSBuffer.append("margin-top: -4px;");
			} else {
				customCSSBuffer.append("margin-top: -1px;");
			}
		} else {
			if (browser.isInternetExplorer10()) {
				customCSSBuffer.append("margin-top: 0px;");
			}
			else if (!browser.isInternetExplorer() && !browser.isEdge()) {
				customCSSBuffer.append("margin-top: -3px;");
			} else {
				customCSSBuffer.append("margin-top: -1px;");
			}
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP).append(" label,");
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.RADIO_BUTTON_GROUP).append(" label,");
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE_SELECT_ALL).append(" label");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding: 3px 5px;");
		} else {
			customCSSBuffer.append("padding: 1px 3px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append("ebx_RadioButton").append(" label");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 0 5px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP).append(" tbody td,");
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.RADIO_BUTTON_GROUP).append(" tbody td,");
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.FORM.CHECKBOX_GROUP).append(" tfoot label");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding-right: 6px;");
		} else {
			customCSSBuffer.append("padding-right: 4px;");
		}
		customCSSBuffer.append("}");

		// Workspace search criterion dropdown
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.SEARCH_FILTER).append(" .").append(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.FIELDS);
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("max-height: 300px;");
		} else {
			customCSSBuffer.append("max-height: 250px;");
		}
		customCSSBuffer.append("}");

		/* Buttons */
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER);
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: ").append(buttonHeight).append("px;");

		// getMajorVersion() must return numeric text; otherwise parseInt throws
		// NumberFormatException and stops the whole stylesheet. Version 3 gets 2px of extra bottom
		// padding.
		if (browser.isFirefox()) {
			if (Integer.parseInt(browser.getMajorVersion()) == 3) {
				customCSSBuffer.append("padding: 0 6px 2px 6px;");
			} else {
				customCSSBuffer.append("padding: 0 6px;");
			}
		} else if (browser.isInternetExplorer11()) {
			customCSSBuffer.append("padding: 5px 9px;");
		} else {
			customCSSBuffer.append("padding: 3px 9px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_SlimSideButton>.ebx_MenuButtonArrow");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("margin-left: -7px;");
		} else {
			customCSSBuffer.append("margin-left: -6px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP);
		customCSSBuffer.append("{");
		// The general side margin for buttons. The adjacent-sibling rule below zeroes the left
		// margin, so buttons placed side by side are separated only once.
		customCSSBuffer.append("margin: 0 20px;");
		customCSSBuffer.append("}");

		// Icon button
		customCSSBuffer.append(".ebx_IconButton");
		customCSSBuffer.append("{");
		// 28px wide with a 14px radius makes the standard icon button a circle, matching the 28px
		// button height.
		customCSSBuffer.append("width: " + buttonIconWidth + "px;");
		customCSSBuffer.append("border-radius: " + buttonIconWidth/2 + "px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ButtonGroup .ebx_IconButton:first-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-top-left-radius: " + buttonIconWidth/2 + "px;");
		customCSSBuffer.append("border-bottom-left-radius: " + buttonIconWidth/2 + "px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ButtonGroup .ebx_IconButton:last-child");
		customCSSBuffer.append("{");
		customCSSBuffer.append("border-top-right-radius: " + buttonIconWidth/2 + "px;");
		customCSSBuffer.append("border-bottom-right-radius: " + buttonIconWidth/2 + "px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("button.ebx_LabelDocButton,");
		customCSSBuffer.append(".ebx_mes_readOnly_value button.ebx_LabelDocButton");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 0 0 0 6px;");
		customCSSBuffer.append("}");

		// Every pair of adjacent buttons, flat buttons, groups, and toggle checkboxes followed by
		// a button. The left margin is dropped so only the previous element's right margin
		// separates them.
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append("+.").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append("+.").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.BUTTON).append("+.").append(UICSSCatalog.BUTTON.GROUP).append(",");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append("+.").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append("+.").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append("+.").append(UICSSCatalog.BUTTON.GROUP).append(",");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append("+.").append(UICSSCatalog.BUTTON.GROUP).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append("+.").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append("+.").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.TOGGLE_BUTTON_CHECKBOX).append("+.").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.TOGGLE_BUTTON_CHECKBOX).append("+.").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.TOGGLE_BUTTON_CHECKBOX).append("+.").append(UICSSCatalog.BUTTON.GROUP).append(" {");
		customCSSBuffer.append("margin-left: 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append(" .").append(UICSSCatalog.BUTTON.BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append(" .").append(UICSSCatalog.BUTTON.FLAT_BUTTON).append(",");
		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.GROUP).append(" .ebx_IconButtonSmall {");
		// Grouped buttons overlap by 1px so their borders merge into a single line.
		customCSSBuffer.append("margin: 0 0 0 -1px;");
		customCSSBuffer.append("}");

		// Button
		customCSSBuffer.append(".").append(UICSSCatalog.SELECTED_NODE).append(" .ebx_IconButton");
		customCSSBuffer.append("{");
		customCSSBuffer.append(" opacity: 1;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ISS_Container .ebx_EmptyButtonForInput");
		customCSSBuffer.append("{");
		// Pulls the empty button back 56px over the input and reserves 28px after it for the
		// search button. This matches the 56px input padding above.
		customCSSBuffer.append("margin: 0 28px 0 -56px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_ISS_Container .ebx_DropDown,");
		customCSSBuffer.append(".ebx_ISS_Container .ebx_IconButton+.ebx_DropDown,");
		customCSSBuffer.append(".ebx_ISS_Container .ebx_mes_input_help_ctn+.ebx_DropDown");
		customCSSBuffer.append("{");
		// Pulls the drop-down 29px onto the input: a 28px button plus 1px of overlap.
		customCSSBuffer.append("margin: 0 0 0 -29px;");
		customCSSBuffer.append("}");

		// Tabbed panes

		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav a em,");
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-navset-top .yui-nav a em,");
		customCSSBuffer.append(".yui-skin-sam .yui-navset .yui-nav .selected a em");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 2px 20px 2px 9px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.BUTTON_TAB_SCROLL_LEFT).append(",");
		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.BUTTON_TAB_SCROLL_RIGHT);
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: 24px;");
		customCSSBuffer.append("width: 13px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.BUTTON_TAB_SCROLL_LEFT).append(" .").append(UICSSCatalog.BUTTON.ICON).append(",");
		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.BUTTON_TAB_SCROLL_RIGHT).append(" .").append(UICSSCatalog.BUTTON.ICON);
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-top: 1px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.UL_TABVIEW_TABS).append(".yui-nav a em");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 6px 20px 5px 12px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#").append(UICSSCatalog.FORM.TABS.UL_TABVIEW_TABS).append(".yui-nav #ebx_RootTab a em");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 6px 20px 5px 12px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_wpihInfoTitle");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_wpihInfoTitleButtonBar");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin-right: -5px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_wpihSubWorkflowTitle");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 20px 0 0 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_wpihWorkItem");
		customCSSBuffer.append("{");
		if (density == DisplayDensity.COMFORTABLE) {
			customCSSBuffer.append("padding: 10px;");
		} else {
			customCSSBuffer.append("padding: 5px;");
		}
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpTitle");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px 10px 6px 10px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpError,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpWarning,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpInfo,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpDescription");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px 10px 6px 10px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks .ebx_dcpLabel,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks .ebx_dcpContent");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 5px 10px 6px 0;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks .ebx_dcpLabel,");
		// The commented-out class inside the selector is ignored by CSS, so this matches any
		// .ebx_withoutLabel under the blocks.
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks /*.ebx_dcpContent*/.ebx_withoutLabel");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-left: 10px;");
		customCSSBuffer.append("}");

		// The last and first rows get larger bottom and top padding (11px and 10px) to frame the
		// block.
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks tr:last-child .ebx_dcpLabel,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks tr:last-child .ebx_dcpContent");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-bottom: 11px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks tr:first-child .ebx_dcpLabel,");
		customCSSBuffer.append("#ebx_NodeDocumentation_Panel .ebx_dcpAdditionalBlocks tr:first-child .ebx_dcpContent");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-top: 10px;");
		customCSSBuffer.append("}");

		// User block ending with the avatar
		customCSSBuffer.append(".").append(UICSSConstants.HEADER.USERBLOC_WITH_LASTCHILD_AVATAR);
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-right: 14px;");
		customCSSBuffer.append("}");

		// Pane user: avatar,
		// and actions
		customCSSBuffer.append(".ebx_UserPaneAvatarContainer");
		customCSSBuffer.append("{");
		customCSSBuffer.append("width: 130px;");
		customCSSBuffer.append("height: 130px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_UserPaneAvatarContainer .ebx_UserAvatar");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 25px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_UserPaneActions");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 0 25px 25px 0px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_UserPaneFooter");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 15px 25px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_mdv_tableContainer");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 0 5px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_dualListContainer .ebx_selectedColumnsList li,");
		customCSSBuffer.append(".ebx_dualListContainer .ebx_availableColumnsList li");
		customCSSBuffer.append("{");
		customCSSBuffer.append("height: 24px;");
		customCSSBuffer.append("line-height: 24px;");
		customCSSBuffer.append("}");

		// Dialog boxes
		customCSSBuffer.append("#ebx_MessageBoxBody .yui-navset-left");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 20px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("#ebx_MessageBoxBody .yui-navset .yui-nav a em,");
		customCSSBuffer.append("#ebx_MessageBoxBody .yui-navset .yui-nav .selected a em");
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding: 10px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".ebx_MessageBoxMessage");
		customCSSBuffer.append("{");
		customCSSBuffer.append("margin: 6px 0;");
		customCSSBuffer.append("padding: 6px 8px 5px;");
		customCSSBuffer.append("}");

		// Color picker
		final int inputWidth = 116;
		final int previewWidth = 13;
		// The colour preview is pulled left across the whole input except 1px, then pushed right
		// again. The net horizontal footprint is -115 + 13 + 102 = 0, so the preview overlays the
		// input's left edge without moving what follows. Change inputWidth and previewWidth
		// together with the 13px width below, or the sum stops being zero.
		final int marginLeft = -inputWidth + 1;
		// 116 - 1 - 13 = 102. This must stay equal to -(marginLeft + preview width) to keep the
		// net width at zero.
		final int marginRight = inputWidth - 1 - previewWidth;

		customCSSBuffer.append(".").append(UICSSConstants.WIDGETS.COLOR_PICKER.PREVIEW);
		customCSSBuffer.append("{");
		customCSSBuffer.append("width: 13px;");
		customCSSBuffer.append("height: 26px;");
		customCSSBuffer.append("line-height: 26px;");
		customCSSBuffer.append("margin-left: ").append(marginLeft).append("px;");
		customCSSBuffer.append("margin-right: ").append(marginRight).append("px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append("input[type=text]").append(".").append(UICSSConstants.WIDGETS.COLOR_PICKER.INPUT);
		customCSSBuffer.append("{");
		customCSSBuffer.append("padding-left: 21px;");
		customCSSBuffer.append("padding-right: 32px;");
		customCSSBuffer.append("}");

		customCSSBuffer.append(".").append(UICSSCatalog.BUTTON.FLAT_BUTTON_NO_BORDER).append(".").append(UICSSConstants.WIDGETS.COLOR_PICKER.BUTTON);
		customCSSBuffer.append("{");
		customCSSBuffer.append("width: 26px;");
		customCSSBuffer.append("height: 26px;");
		customCSSBuffer.append("margin-left: -27px;");
		customCSSBuffer.append("}");

		// Lateral space of the filter blocks and the filter pane title

		customCSSBuffer.append("#").append(UILayoutConstants.WORKSPACE.FILTER_BLOCK_LIST).append(" {").append("padding: 0 ")
				.append(UIWorkspaceUtils.getHorizontalMargin(density) / 2).append("px;").append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.PANE_TITLE).append(" {").append("margin-left:").append(UIWorkspaceUtils.getHorizontalMargin(density) / 2)
				.append("px;").append("}");

		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK).append(" {").append("margin:").append("0 ").append(UIWorkspaceUtils.getHorizontalMargin(density) / 2)
				.append("px;").append("}");

		// A second rule for the pane title. It adds padding on top of the margin-left above, using
		// half the vertical margin on top and half the horizontal margin on the right.
		customCSSBuffer.append(".").append(UICSSConstants.WORKSPACE.TABLE.FILTER.PANE_TITLE).append(" {").append("padding: ").append(UIWorkspaceUtils.getVerticalMargin(density) / 2)
				.append("px ").append(UIWorkspaceUtils.getHorizontalMargin(density) / 2).append("px 0 0;").append("}");

	}
	
	/**
	 * Appends the selector list for focused and disabled-focused cells in the last table row, with
	 * no trailing comma and no block. The caller must append "{...}" right after. IE8 gets the
	 * ebx_ie8_last-child class instead of :last-child.
	 */
	private void appendTableRowLastCellClassnames(EndUserBrowser browser,StringBuilder customCSSBuffer) {
		// Last row cell
	if (browser.isInternetExplorer8()) {
		customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellFocused,");
		customCSSBuffer.append(".ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellFocused,");

		customCSSBuffer.append(".ebx_tvFixed tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused,");
		customCSSBuffer.append(".ebx_tvMain tr.ebx_ie8_last-child td.ebx_TableCellDisabledFocused");
	} else {

		customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellFocused,");
		customCSSBuffer.append(".ebx_tvMain tr:last-child td.ebx_TableCellFocused,");

		customCSSBuffer.append(".ebx_tvFixed tr:last-child td.ebx_TableCellDisabledFocused,");
		customCSSBuffer.append(".ebx_tvMain tr:last-child td.ebx_TableCellDisabledFocused");

	}
	}

}
