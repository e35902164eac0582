/*
 * Renders the HTML tables shown by the restore-from-history screens, all written in call order
 * through one UIBuilder. doDisplayOccurrenceSample shows a single history record: it opens a
 * wrapper div and table, writes a header with an empty label column and a values column, then
 * walks the functional table's schema tree depth-first and writes one row per terminal value node.
 * doDisplayOccurrencesComparison writes a three-column header instead and passes each difference
 * on the cursor's current page to the compare context's diff policy. In both, the opening tags
 * must come before the rows and the closing tags after them.
 */
package com.valbenia.manager.data.restoreFromHistory;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueAccessExceptionHelper;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.comparator.DifferenceWrapper;
import com.valbenia.manager.core.comparator.DifferencesCursor;
import com.valbenia.manager.core.comparator.ui.UIValueDisplayForNode;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;

final class UIRestoreFromHistory_DisplayUtils {

	public static void doDisplayOccurrenceSample(Adaptation aHistoryRecord, UIBuilder builder) {
		// The fields to list come from the functional table that Hvt_Bridge maps the history table
		// to, while each value is read from the history record itself.
		AdaptationTable hvTable = aHistoryRecord.getContainerTable();
		AdaptationTable functionalTable = Hvt_Bridge.getFunctionalTable(hvTable);
		SchemaNode functionalRecordRootNode = functionalTable.getTableOccurrenceRootNode();

		builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
		builder.add_cr().add("<table class=\"").add(UICSSClasses.TABLE.ESSENTIAL).add(" ").add(UICSSClasses.TABLE.FULL_WIDTH).add(" ").add(UICSSConstants.COMPARATOR.TABLE.COMPARATOR_TABLE).add("\">");

		displayOccurence_addHeader(aHistoryRecord, builder);

		// The root is cast to TNode because the recursion needs its children and its
		// terminal-value and modifiability checks.
		displayOccurrence_addFields((TNode) functionalRecordRootNode, aHistoryRecord, builder);

		builder.add_cr().add("</table>");
		builder.add_cr().add("</div>");
	}

	private static void displayOccurence_addHeader(Adaptation aHistoryRecord, UIBuilder builder) {
		builder.add("<tr>");
		builder.add("<th>");
		builder.add("</th>");
		addHeader_displayLabel(UiMessages.get_UIRestoreFromHistory_Text_Summary_Update_Header_ValuesTobeRestored(), builder);
		builder.add("</tr>");
		builder.add_cr();
	}

	/**
	 * Group nodes write nothing themselves; only terminal value leaves get a row, in schema child
	 * order, so a group with no value leaves adds no rows.
	 */
	private static void displayOccurrence_addFields(TNode aNode, Adaptation aHistoryRecord, UIBuilder builder) {
		// If this is a Value Node, add a new line
		if (aNode.isTerminalValue()) {
			addFieldLine(aNode, aHistoryRecord, builder);
			return;
		}

		// Otherwise, display children
		TNode[] children = aNode.getChildren();
		for (int i = 0; i < children.length; i++) {
			TNode child = children[i];
			displayOccurrence_addFields(child, aHistoryRecord, builder);
		}
	}

	/**
	 * Writes a label cell and a value cell. The unmodifiable marker is added only when the value
	 * was rendered as a supported node and the display policy is in restore-from-history mode.
	 */
	private static void addFieldLine(TNode aNode, Adaptation aHistoryRecord, UIBuilder builder) {
		builder.add("<tr>");
		builder.add("<td nowrap=true >");
		String labelContent = getFieldLabel(aNode, builder);

		addFieldLine_displayLabel(labelContent, aNode, builder);
		builder.add("</td>");
		builder.add("<td>");

		boolean isUnsupportedNode = addFieldLine_displayValue(aHistoryRecord, aNode, builder);
		if (!isUnsupportedNode) {
			DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
			boolean isRestoreFromHistory = displayPolicy.isRestoreFromHistory();
			// Mark nodes that cannot be modified
			if (isRestoreFromHistory && !aNode.isModifiableValue(false)) {
				UIValueDisplayForNode.displayForUnmodifiableNode(aNode, builder);
			}
		}
		builder.add("</td>");
		builder.add("</tr>");
		builder.add_cr();
	}

	/**
	 * Returns true only for a node type that cannot be shown from history, which tells the caller
	 * to skip the unmodifiable marker; hidden, null, rendered and failed values all return false.
	 */
	private static boolean addFieldLine_displayValue(Adaptation aHistoryRecord, TNode aFunctionalNode, UIBuilder builder) {
		boolean isUnsupportedNode = UIValueDisplayForNode.displayForUnsupportedNodeInHistory(aFunctionalNode, builder);
		if (isUnsupportedNode) {
			return true;
		}
		// Get the functional node in the history record
		Path nodePath = Path.SELF.add(aFunctionalNode.getPathInAdaptation());
		TNode nodeInHistory = (TNode) aHistoryRecord.getContainerTable().getTableNode().getNode(nodePath);

		// Check if we have permission to handle node
		AccessPermission nodeAccessPermissionInHistory = builder.getSession().getPermissionsImpl().getNodeAccessPermission(nodeInHistory, aHistoryRecord);
		if (nodeAccessPermissionInHistory.isHidden()) {
			builder.add(CompilationMessages.get_Node_Hidden(Severity.INFO));
			return false;
		}

		Object value = aHistoryRecord.get(nodeInHistory);

		// A null value writes only the null marker, and the visitor below does not run on that
		// cell.
		if (value == null) {
			builder.add("<span class=\"").add(UICSSCatalog.VALUE_ND).add("\">");
			builder.add(CommonMessages.get_Adaptation_Node_ValueNull());
			builder.add("</span>");
			return false;
		}
		// Any exception from reading or rendering the field is handed to the helper, which writes
		// the error into the builder, so one bad field does not abort the rest of the table.
		try {
			UIValueDisplayForNode displayMgr = new UIValueDisplayForNode(aHistoryRecord, builder);
			displayMgr.visitNode(aFunctionalNode);
		} catch (Exception ex) {
			ValueAccessExceptionHelper.handleExceptionForUserInterfaceField(nodeInHistory, AdaptationBridge.toCfContent(aHistoryRecord), ex, builder);
		}
		return false;
	}

	/**
	 * The label is the parent's full localized path, truncated to 17 characters, then the
	 * root-path separator, then the node's own label, with the first character dropped. For node b
	 * under group a: the parent text is separator+a, which gives separator+a+separator+b, and that
	 * becomes a+separator+b.
	 */
	private static String getFieldLabel(TNode aNode, UIBuilder builder) {
		Path pathInAdaptation = aNode.getPathInAdaptation();
		// A node at the root is labelled with the root path's format alone.
		if (pathInAdaptation.isRoot()) {
			return Path.ROOT.format();
		}
		SchemaNode parentNode = aNode.getNode(pathInAdaptation.getPathWithoutLastStep(), false, true);
		String truncatedParentPathLabelLocalized = getSchemaNodeFullPathLabelLocalized(parentNode, builder);
		String label = UICommonUtils.troncateString(truncatedParentPathLabelLocalized, 17, false, false)
				+ Path.ROOT.format()
				+ builder.getDisplayPolicy().getSchemaNodeLabelOrName(aNode);
		return label.substring(1);
	}

	/**
	 * Recursive: the root gives an empty string, and each level appends the separator and its own
	 * label or name to its parent's text, so a node two levels down yields
	 * separator+A+separator+B.
	 */
	private static String getSchemaNodeFullPathLabelLocalized(com.valbenia.schema.SchemaNode sNode, UIBuilder builder) {
		Path pathInAdaptation = sNode.getPathInAdaptation();
		if (pathInAdaptation.isRoot()) {
			return "";
		}
		com.valbenia.schema.SchemaNode parentNode = sNode.getNode(pathInAdaptation.getPathWithoutLastStep(), false, true);
		return getSchemaNodeFullPathLabelLocalized(parentNode, builder)
				+ Path.ROOT.format()
				+ builder.getDisplayPolicy().getSchemaNodeLabelOrName(sNode);

	}

	/**
	 * The data-type div gets a CSS class chosen by node type. The span's title holds the full
	 * schema path, while the visible label is truncated to 50 characters and added through
	 * addSafeInnerHTML.
	 */
	private static void addFieldLine_displayLabel(String labelContent, TNode aNode, UIBuilder builder) {
		builder.add("<div class=\"").add(UICSSConstants.COMPARATOR.TABLE.DIFFERENCE_LINE_LABEL_DATA_TYPE).add(" ").add(UICSSCatalog.FORM.FIELD_TYPE.getClassName(aNode)).add("\"></div>");
		builder.add("<span");
		builder.add(" title=\"").add(aNode.getPathInAdaptation().format()).add("\"");
		builder.add(">");
		builder.addSafeInnerHTML(UICommonUtils.troncateString(labelContent, 50, false, false));
		builder.add("</span>");
	}

	public static void doDisplayOccurrencesComparison(CompareContext aCompareContext, UIBuilder builder) {
		builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
		builder.add_cr().add("<table class=\"").add(UICSSClasses.TABLE.ESSENTIAL).add(" ").add(UICSSClasses.TABLE.FULL_WIDTH).add(" ").add(UICSSConstants.COMPARATOR.TABLE.COMPARATOR_TABLE).add("\">");

		displayOccurrencesComparison_addHeader(aCompareContext.getSourceOccurrence(), builder);

		// Only the differences on the cursor's current page are rendered, not every difference
		// held by the context.
		DifferencesCursor cursor = aCompareContext.getUpToDateCursor();
		for (DifferenceWrapper diffWrapper : cursor.getDifferencesInCurrentPage()) {
			aCompareContext.getDiffPolicy().addDifferenceLine(diffWrapper, builder);
		}

		builder.add_cr().add("</table>");
		builder.add_cr().add("</div>");
	}

	private static void displayOccurrencesComparison_addHeader(Adaptation aHistoryRecord, UIBuilder builder) {
		builder.add("<tr>");
		builder.add("<th>");
		builder.add("</th>");
		addHeader_displayLabel(UiMessages.get_UIRestoreFromHistory_Text_Summary_Update_Header_CurrentValues(), builder);
		// An empty zero-width header cell sits between the current-values and
		// values-to-be-restored columns.
		builder.add("<th style=\"width: 0;\">").add("</th>");
		addHeader_displayLabel(UiMessages.get_UIRestoreFromHistory_Text_Summary_Update_Header_ValuesTobeRestored(), builder);
		builder.add("</tr>");
		builder.add_cr();
	}

	private static void addHeader_displayLabel(UserMessage aUserMessage, UIBuilder builder) {
		builder.add("<th>");
		builder.add(aUserMessage);
		builder.add("</th>");
	}
}
