/*
 * Renders the HTML body of a comparison screen inside a workspace form, for plain compare, merge,
 * export and import modes. The entry point writes either a "no difference" warning or a full
 * table. The table holds a subtitle, an optional mark-as-decided button, an instance schema error,
 * header rows whose count follows the difference depth, a paging line, and one line per difference
 * on the current page. Those difference lines are delegated to the diff policy held by the
 * CompareContext, which shares that context with this class and can use the protected final cell
 * helpers below. The only state kept on the instance is a lazily created link factory.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.DcsReconciliationStatement;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.comparator.DifferenceWrapper;
import com.valbenia.manager.core.comparator.DifferencesCursor;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.core.uicomponent.main.UIPaginationInfo;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.comparison.Difference;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraInstance;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.UILabelRenderers;
import com.valbenia.ui.UILabelRenderersHelper;

import java.util.Map;

/**
 * Workspace form component for the comparator. The table it builds has four columns: a row label,
 * the target, a middle direction marker and the source. A fifth decision column is added when the
 * context says decisions are displayable, and every colspan below switches between 4 and 5 on that
 * same test.
 */
public class UIComparator extends UIAbstractFormComponentInWorkspace {

    /**
     * Created on the first call to getSubSessionLinkFactory and then reused for the lifetime of
     * this component instance.
     */
    private UIHttpManagerComponent subSessionLinkFactory;

    // Abstract methods override

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext matchingContext, UIBuilder builder, boolean doEscapeHTML) {
        // The mode is tested in a fixed order: merge, then export, then import. A context that
        // reports more than one mode therefore gets the merge title, or the export title if it is
        // not merging. The default title covers a plain compare.
        CompareContext compareContext = matchingContext.getCompareContext();
        if (compareContext.isForMerge()) {
            return new UIFormLabelSpec(UiMessages.get_UICompare_ProgressBar_Merge());
        }
        if (compareContext.isForExport()) {
            return new UIFormLabelSpec(UiMessages.get_UICompare_ProgressBar_Export());
        }
        if (compareContext.isForImport()) {
            return new UIFormLabelSpec(UiMessages.get_UICompare_ProgressBar_Import());
        }
        return new UIFormLabelSpec(UiMessages.get_UICompare_ProgressBar_Default());
    }

    /**
     * Writes the whole form content wrapped in one text container div. It stops early with a
     * warning when there is nothing to show. Otherwise it writes the subtitle, the button, the
     * error, the headers, the paging and the difference lines, in that order, because they all go
     * into one stream of markup.
     */
    @Override
    public void doResponseInWorkspaceFormContent(ManagerContext matchingContext, UIBuilder builder) {
        // DIV
        builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
        CompareContext compareContext = matchingContext.getCompareContext();
        // Check if their is differences
        Difference differences = compareContext.getDifferences();
        // A null result always shows the warning. An empty result shows it only outside occurrence
        // compare, so an occurrence compare with no differences still renders its headers and an
        // empty table.
        if ((differences == null) || (differences.isEmpty() && !compareContext.isOccurrenceCompare())) {
            builder.add_cr().add("<p class=\"" + UICSSCatalog.WARNING + "\">");
            if (compareContext.isForMerge()) {
                builder.add(UiMessages.get_UICompare_NoDiff_Merge());
            } else if (compareContext.isForExport()) {
                builder.add(UiMessages.get_UICompare_NoDiff_Export());
            } else if (compareContext.isForImport()) {
                builder.add(UiMessages.get_UICompare_NoDiff_Import());
            } else {
                builder.add(UiMessages.get_UICompare_NoDiff_Default());
            }
            builder.add("</p>");
            // DIV
            builder.add_cr().add("</div>");
            // The closing div is written before this early return so the container opened at the
            // top stays balanced.
            return;
        }
        // Sub Title (Home -> Home)
        builder.add_cr().add("<h3>");
        // The subtitle is a localized UserMessage from getSubTitle, inserted as escaped inner
        // HTML.
        builder.addSafeInnerHTML(getSubTitle(compareContext, builder.getDisplayPolicy()));
        builder.add("</h3>");
        // Mark-As-Decided button
        if (compareContext.isDecisionDisplayable()) {
            // Right-aligned paragraph holding a link-styled submit button. It fires the
            // comparator_markAsDecided event, and its fixed id comes from the layout constants.
            builder.add_cr().add("<p style=\"text-align: right;\">");
            UIButtonSpecSubmit markAsDecidedButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICompare_MarkAsDecidedButton(),
                    MainEventNames.comparator_markAsDecided);
            markAsDecidedButton.setId(UILayoutConstants.COMPARATOR.BUTTON_MARK_AS_DECIDED);
            markAsDecidedButton.setCssClass(UICSSCatalog.WORKFLOW.EXECUTION.FULL_WIDTH_BUTTON_CELL + " " + UICSSCatalog.BUTTON.LINK_STYLE);
            builder.addButton(markAsDecidedButton);
            builder.add("</p>");
        }
        // Instance Compared display errors
        addError(compareContext, builder);
        // TABLE
        builder.add_cr().add("<table class=\"").add(UICSSClasses.TABLE.ESSENTIAL).add(" ").add(UICSSClasses.TABLE.FULL_WIDTH).add(" ").add(
                UICSSConstants.COMPARATOR.TABLE.COMPARATOR_TABLE).add("\">");
        // Header
        addHeaders(compareContext, builder);
        // Paging
        if (!compareContext.isOccurrenceCompare()) {
            // Occurrence compare shows a single record, so it gets no paging row. All other modes
            // page through the cursor.
            addPagingLine(compareContext, builder);
        }
        // Cursor on difference
        DifferencesCursor cursor = compareContext.getUpToDateCursor();

        // The same up-to-date cursor drives the paging line above. Only the differences on the
        // current page are rendered, and each is turned into a table line by the context's diff
        // policy.
        for (DifferenceWrapper diffWrapper : cursor.getDifferencesInCurrentPage()) {
            compareContext.getDiffPolicy().addDifferenceLine(diffWrapper, builder);
        }
        // TABLE
        builder.add_cr().add("</table>");
        // DIV
        builder.add_cr().add("</div>");
    }

    /**
     * Writes an error paragraph only when all of these hold: an instance is selected, the selected
     * content type is the header, and the selected difference is a DifferenceBetweenInstances. It
     * then writes nothing if either side is missing or both sides share the same schema.
     */
    private void addError(CompareContext compareContext, UIBuilder builder) {
        if ((compareContext.getSelectedInstance() != null)
                && compareContext.getSelectedContentType().isHeader()
                && DifferenceBetweenInstances.class.isInstance(compareContext.getSelectedInstanceDifference())) {
            DifferenceBetweenInstances instanceDiff = (DifferenceBetweenInstances) compareContext.getSelectedInstanceDifference();
            Adaptation instanceOnLeft = instanceDiff.getInstanceOnLeft();
            Adaptation instanceOnRight = instanceDiff.getInstanceOnRight();
            if ((instanceOnLeft == null) || (instanceOnRight == null)) {
                return;
            }
            SchemaLocation s1 = instanceOnLeft.getSchemaLocation();
            SchemaLocation s2 = instanceOnRight.getSchemaLocation();
            // The casts below rely on both schema locations being SchemaName instances. The assert
            // states that precondition when assertions are enabled.
            assert (SchemaName.class.isInstance(s1) && SchemaName.class.isInstance(s2));
            SchemaName n1 = (SchemaName) s1;
            SchemaName n2 = (SchemaName) s2;
            if (n1.isSameAs(n2)) {
                return;
            }
            builder.add_cr().add("<p class=\"").add(UICSSCatalog.ERROR).add("\">");
            // The message names the right-hand instance, using its label or name from the display
            // policy.
            builder.add(UiMessages.get_UICompare_InstanceSchema_Different(builder.getDisplayPolicy().getAdaptationLabelOrName(instanceOnRight)));
            builder.add("</p>");
        }
    }

    /**
     * Builds the h3 subtitle from the current selection, picking the most specific one. Occurrence
     * compare comes first, then the selected occurrence, then the selected table, then the
     * selected instance, and finally the two homes when nothing is selected.
     */
    private UserMessage getSubTitle(CompareContext compareContext, DisplayPolicy displayPolicy) {
        UserMessage res;
        // Special case
        if (compareContext.isOccurrenceCompare()) {
            return UiMessages.get_UICompare_Record_Title();
        }
        Object selectedInstance = compareContext.getSelectedInstanceDifference();
        DifferenceBetweenTables selectedTable = compareContext.getSelectedTableDifferences();
        DifferenceBetweenOccurrences selectedOccurrence = compareContext.getSelectedOccurrenceDifference();
        // Get how to display the selection...
        if (selectedOccurrence != null) {
            {
                // A selected record gets a fixed text with no label inserted.
                res = UiMessages.get_UICompare_Record_Text();
            }
        } else if (selectedTable != null) {
            // The table label comes from the right-hand table's occurrence root node only.
            res = UiMessages.get_UICompare_Table_Text(displayPolicy.getSchemaNodeLabelOrName(
                    selectedTable.getRight().getTableOccurrenceRootNode()));
        } else if (selectedInstance != null) {
            // Starts as null so the later checks can tell whether any branch produced a message.
            res = null;
            if (compareContext.isInstanceCompare()) {
                // In case a source Instance is selected
                Adaptation sourceInstance = compareContext.getSourceInstance();
                Adaptation targetInstance = compareContext.getTargetInstance();
                String sourceLabel = displayPolicy.getAdaptationLabelOrName(sourceInstance);
                String targetLabel = displayPolicy.getAdaptationLabelOrName(targetInstance);
                // Equal labels produce a single title. Different labels produce "target vs
                // source", with the target first, matching the column order of the header table.
                if (sourceLabel.equals(targetLabel)) {
                    res = UiMessages.get_UICompare_Adaptation_Title(sourceLabel);
                } else {
                    res = UiMessages.get_UICompare_Adaptation_TitleVsTitle(targetLabel, sourceLabel);
                }
            } else {
                Adaptation selectedInstanceAdaptation = null;
                // Get the adaptation that has been selected in case of instance difference of extra instance...
                if (DifferenceBetweenInstances.class.isInstance(selectedInstance)) {
                    // For an instance difference, the right-hand content is the one named in the
                    // subtitle.
                    selectedInstanceAdaptation = ((DifferenceBetweenInstances) selectedInstance).getContentOnRight();
                } else if (ExtraInstance.class.isInstance(selectedInstance)) {
                    if (((ExtraInstance) selectedInstance).getExtraInstance() != null) {
                        selectedInstanceAdaptation = ((ExtraInstance) selectedInstance).getExtraInstance();
                    } else {
                        // Instance header does not exist anymore
                        res = UserMessage.createInfo(((ExtraInstance) selectedInstance).getExtraInstanceName().getStringName());
                    }
                }
                // ... and display it in subtitle
                if (selectedInstanceAdaptation != null) {
                    res = UiMessages.get_UICompare_Adaptation_Title(displayPolicy.getAdaptationLabelOrName(selectedInstanceAdaptation));
                }
            }
            // Header content always overrides whatever title was computed above for the selected
            // instance.
            if (compareContext.getSelectedContentType().isHeader()) {
                res = UiMessages.get_UIAdaptationTabs_Option_Infos();
            }
            // This fallback covers a selected difference that is neither an instance difference
            // nor an extra instance. The result is an empty info message, so the method never
            // returns null.
            if (res == null) {
                res = UserMessage.createInfo("");
            }
        } else {
            // Home-level subtitle. Each home is labelled as a dataspace when it is a branch, or as
            // a snapshot otherwise.
            AdaptationHome targetHome = compareContext.getTargetHome();
            UserMessage targetHomeLabel;
            if (targetHome.isBranch()) {
                targetHomeLabel = UiMessages.get_UICompare_DataSpace_Text(targetHome.getLabelOrNameAsUserMessage());
            } else {
                targetHomeLabel = UiMessages.get_UICompare_Snapshot_Text(targetHome.getLabelOrNameAsUserMessage());
            }
            if (compareContext.isForImport()) {
                // Import compares against an archive, so the source side is the fixed archive
                // subtitle instead of a home label.
                res = UiMessages.get_UICompare_DataSpace_Title(targetHomeLabel, UiMessages.get_UICompare_Archive_Subtitle());
            } else {
                AdaptationHome sourceHome = compareContext.getSourceHome();
                UserMessage sourceHomeLabel;
                if (sourceHome.isBranch()) {
                    sourceHomeLabel = UiMessages.get_UICompare_DataSpace_Text(sourceHome.getLabelOrNameAsUserMessage());
                } else {
                    sourceHomeLabel = UiMessages.get_UICompare_Snapshot_Text(sourceHome.getLabelOrNameAsUserMessage());
                }
                res = UiMessages.get_UICompare_DataSpace_Title(targetHomeLabel, sourceHomeLabel);
            }
        }
        return res;
    }

    /**
     * Writes the header rows, one per level up to the difference depth. Depth 1 gives the home row
     * only. Depth 2 adds an instance row, depth 3 a table row, and depth 4 a record row. The
     * instance and table rows are skipped when either side is null. A separator row closes the
     * header block.
     */
    private void addHeaders(CompareContext compareContext, UIBuilder builder) {
        int differenceDepth = compareContext.getDifferenceDepth();
        // Home Line
        builder.add("<tr>");
        // Home row. The cells after the label depend on the mode, tested in the order merge,
        // import, export, then plain compare.
        addLabelColumnForSourceAndTargetLine(builder.getMessageLocalized(UiMessages.get_UICompare_Record_Home()), compareContext, builder);
        // Differences mode
        if (compareContext.isForMerge()) {
            addSourceAndTargetLineForMerge(compareContext, builder);
        } else if (compareContext.isForImport()) {
            addSourceAndTargetLineForImport(compareContext, builder);
        } else if (compareContext.isForExport()) {
            addSourceAndTargetLineForExport(compareContext, builder);
        } else {
            addSourceAndTargetLineForCompare(compareContext, builder);
        }
        if (compareContext.isDecisionDisplayable()) {
            // The select-all header cell spans differenceDepth rows, so it sits beside all the
            // header rows written below. For example, depth 3 gives rowspan=3, covering the home,
            // instance and table rows.
            builder.add("<th style=\"width: 0;\" rowspan=").add(differenceDepth).add(">");
            builder.add("<label class=\"ebx_CheckboxButton_Label\">");
            builder.add("<input");
            builder.add(" type=\"checkBox\"");
            builder.add(" id=\"").add(UILayoutConstants.COMPARATOR.TABLE.DECISION_CHECKBOX_ALL).add("\"");
            builder.add(" onclick=\"ebx_comparatorSelectAll(this);\"");
            builder.add(" class=\"ebx_checkboxCustom\"");
            builder.add("/>");
            builder.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
            builder.add("</label>");
            // Script that syncs the select-all box with the row checkboxes. It looks the box up by
            // the same DECISION_CHECKBOX_ALL id given to the input above.
            builder.addJS_cr().addJS("ebx_comparatorRefreshSelectAll(document.getElementById(\"").addJS(
                    UILayoutConstants.COMPARATOR.TABLE.DECISION_CHECKBOX_ALL).addJS("\"));");
            builder.add("</th>");
        }
        builder.add_cr().add("</tr>");
        // Adaptation line
        if (differenceDepth >= 2) {
            Adaptation source = compareContext.getSourceInstance();
            Adaptation target = compareContext.getTargetInstance();
            if ((source != null) && (target != null)) {
                builder.add("<tr>");
                addLabelColumnForSourceAndTargetLine(builder.getMessageLocalized(UiMessages.get_UICompare_Record_Instance()), compareContext,
                        builder);
                String sourceLabel = builder.getDisplayPolicy().getAdaptationLabelOrName(source);
                String targetLabel = builder.getDisplayPolicy().getAdaptationLabelOrName(target);
                addSourceAndTargetCells(targetLabel, "", sourceLabel, builder);
                builder.add_cr().add("</tr>");
            }
        }
        // Table line
        if (differenceDepth >= 3) {
            AdaptationTable source = compareContext.getSourceTable();
            AdaptationTable target = compareContext.getTargetTable();
            if ((source != null) && (target != null)) {
                builder.add("<tr>");
                addLabelColumnForSourceAndTargetLine(builder.getMessageLocalized(UiMessages.get_UICompare_Record_Table()), compareContext,
                        builder);
                addSourceAndTargetCells(builder.getDisplayPolicy().getSchemaNodeLabelOrName(target.getTableOccurrenceRootNode()), "",
                        builder.getDisplayPolicy().getSchemaNodeLabelOrName(source.getTableOccurrenceRootNode()), builder);
                builder.add_cr().add("</tr>");
            }
        }
        // Occurrence Line
        if (differenceDepth >= 4) {
            // Record row. At depth 4 both the target and source occurrences are dereferenced
            // without a null check, so the context must supply them at that depth. Each cell shows
            // the record template filled with the formatted primary key.
            builder.add("<tr>");
            addLabelColumnForSourceAndTargetLine(builder.getMessageLocalized(UiMessages.get_UICompare_Record_RecordID()), compareContext,
                    builder);
            String target = builder.getMessageLocalized(UiMessages.get_UICompare_Record_RecordTemplate(compareContext
                    .getTargetOccurrence().getOccurrencePrimaryKey().format()));
            String source = builder.getMessageLocalized(UiMessages.get_UICompare_Record_RecordTemplate(compareContext
                    .getSourceOccurrence().getOccurrencePrimaryKey().format()));
            addSourceAndTargetCells(target, "", source, builder);
            builder.add_cr().add("</tr>");
        }
        // Separator
        builder.add_cr().add("<tr><td colspan=\"").add((compareContext.isDecisionDisplayable() ? 5 : 4)).add("\" class=\"").add(
                UICSSConstants.COMPARATOR.TABLE.HEADER_BODY_SEPARATOR).add(
                "\"></td></tr>");
    }

    /**
     * First cell of every header row. The label string is written as given, without escaping, and
     * the CompareContext argument does not affect the output.
     */
    private void addLabelColumnForSourceAndTargetLine(String label, CompareContext compareContext, UIBuilder builder) {
        builder.add("<td");
        builder.add(" class=\"").add(UICSSConstants.COMPARATOR.TABLE.CELL_LABEL_COLUMN_FOR_SOURCE_AND_TARGET_LINE).add("\"");
        builder.add(">");
        builder.add(label);
        builder.add("</td>");
    }

    private void addSourceAndTargetLineForCompare(CompareContext compareContext, UIBuilder builder) {
        // Plain compare labels the two homes held by the context and leaves the middle cell empty.
        AdaptationHome sourceHome = compareContext.getSourceHome();
        String sourceLabel = builder.getMessageLocalized(UIComparatorUtils.getComparatorHomeLabel(sourceHome));
        AdaptationHome targetHome = compareContext.getTargetHome();
        String targetLabel = builder.getMessageLocalized(UIComparatorUtils.getComparatorHomeLabel(targetHome));
        addSourceAndTargetCells(targetLabel, "", sourceLabel, builder);
    }

    private void addSourceAndTargetLineForExport(CompareContext compareContext, UIBuilder builder) {
        // Export takes the source as the home selected in the parent context and the target as
        // that home's parent. The parent must therefore exist for the label call.
        AdaptationHome sourceHome = compareContext.getParentContext().getSelectedHome();
        String sourceLabel = builder.getMessageLocalized(UIComparatorUtils.getComparatorHomeLabel(sourceHome));
        AdaptationHome targetHome = sourceHome.getParent();
        String targetLabel = builder.getMessageLocalized(UIComparatorUtils.getComparatorHomeLabel(targetHome));
        // "&lt;" marks the direction of the change, from source to target. Plain compare leaves
        // the middle cell empty.
        addSourceAndTargetCells(targetLabel, "&lt;", sourceLabel, builder);
    }

    private void addSourceAndTargetLineForImport(CompareContext compareContext, UIBuilder builder) {
        // Import shows the archive as the source and the home selected in the parent context as
        // the target.
        String sourceArchiveLabel = builder.getMessageLocalized(UiMessages.get_UICompare_Archive_Subtitle());
        AdaptationHome targetHome = compareContext.getParentContext().getSelectedHome();
        String targetHomeLabel = builder.getMessageLocalized(UIComparatorUtils.getComparatorHomeLabel(targetHome));
        addSourceAndTargetCells(targetHomeLabel, "&lt;", sourceArchiveLabel, builder);
    }

    private void addSourceAndTargetLineForMerge(CompareContext compareContext, UIBuilder builder) {
        // Merge takes the source home from the right side of the difference between homes. It
        // takes the target home from the right side of the differences used to detect conflicts.
        AdaptationHome sourceHome = compareContext.getDifferenceBetweenHomes().getHomeOnRight();
        String sourceLabel = builder.getMessageLocalized(UIComparatorUtils.getComparatorHomeLabel(sourceHome));
        AdaptationHome targetHome = compareContext.getDifferencesForDetectingConflict().getHomeOnRight();
        String targetLabel = builder.getMessageLocalized(UIComparatorUtils.getComparatorHomeLabel(targetHome));
        addSourceAndTargetCells(targetLabel, "&lt;", sourceLabel, builder);
    }

    /**
     * Writes three th cells in the order target, middle, source, so the target always appears on
     * the left.
     */
    private void addSourceAndTargetCells(String targetLabel, String middleLabel, String sourceLabel, UIBuilder builder) {
        // Labels go through addSafeInnerHTML, but the middle label is raw markup, such as the
        // "&lt;" entity.
        builder.add("<th>").addSafeInnerHTML(targetLabel).add("</th>");
        // Zero width keeps the middle column as narrow as its marker.
        builder.add("<th style=\"width: 0;\">").add(middleLabel).add("</th>");
        builder.add("<th>").addSafeInnerHTML(sourceLabel).add("</th>");
    }

    /**
     * Writes the paging row and then a separator row. The paging row holds a position summary, a
     * noun naming what is counted, an optional filtered marker, and four navigation buttons.
     */
    private void addPagingLine(CompareContext compareContext, UIBuilder builder) {
        DifferencesCursor cursor = compareContext.getUpToDateCursor();
        builder.add_cr().add("<tr>");
        builder.add("<td");
        // Spans the whole table: 4 columns, or 5 when the decision column is shown.
        builder.add(" colspan=\"").add((compareContext.isDecisionDisplayable() ? 5 : 4)).add("\"");
        builder.add(" class=\"").add(UICSSConstants.COMPARATOR.TABLE.PAGING_LINE).add("\"");
        builder.add(">");
        // The summary is built from the cursor's start position, its page size and its total size.
        // The total is formatted as a long by the display policy, and the result is inserted as
        // escaped inner HTML.
        String positionsAndSizeInfo = UIPaginationInfo.create(builder).displayPagePositionsAndSize(cursor.getStartPosition(),
                cursor.getPageSize(), builder.getDisplayPolicy().formatTypeLong(cursor.getSize()));
        builder.addSafeInnerHTML(positionsAndSizeInfo);
        builder.add(" ");
        // The noun follows the most specific level being compared. Occurrences count nodes, tables
        // count records, instances count nodes and/or tables, and anything else counts
        // adaptations. A selected extra instance falls through to adaptations.
        if (compareContext.isOccurrenceCompare() || (compareContext.getSelectedOccurrence() != null)) {
            builder.add(UiMessages.get_UICompare_PagingLine_Nodes());
        } else if (compareContext.isTableCompare() || (compareContext.getSelectedTable() != null)) {
            builder.add(UiMessages.get_UICompare_PagingLine_Records());
        } else if (compareContext.isInstanceCompare()
                || ((compareContext.getSelectedInstance() != null) && !ExtraInstance.class.isInstance(compareContext.getSelectedInstanceDifference()))) {
            builder.add(UiMessages.get_UICompare_PagingLine_NodesAndOrTables());
        } else {
            builder.add(UiMessages.get_UICompare_PagingLine_Adaptations());
        }
        // The filtered marker is shown when a filter is active and no occurrence is selected. With
        // an occurrence selected, it is shown only if the filter is the conflict filter.
        if (compareContext.isFiltered()
                && (compareContext.getSelectedOccurrence() == null || compareContext.getDifferencesFilter().isFilterConflict())) {
            // When filtering differences of an occurrence, filtering should have no impact
            builder.add("<b>").add(UiMessages.get_UITableEditor_Value_Table_Filtered()).add("</b>");
        }
        builder.add("&nbsp;&nbsp;");
        // Each button submits its own comparator paging event and renders as a small icon only.
        UIButtonSpec beginPage = UIButtonSpecBridge.newUIButtonSpecSubmit(CommonMessages.get__general_Page_First(),
                MainEventNames.comparator_page_begin);
        beginPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
        beginPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_FIRST_BUTTON);
        UIButtonSpec previousPage = UIButtonSpecBridge.newUIButtonSpecSubmit(CommonMessages.get__general_Page_Previous(),
                MainEventNames.comparator_page_previous);
        previousPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
        previousPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_PREVIOUS_BUTTON);
        UIButtonSpec nextPage = UIButtonSpecBridge.newUIButtonSpecSubmit(CommonMessages.get__general_Page_Next(),
                MainEventNames.comparator_page_next);
        nextPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
        nextPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_NEXT_BUTTON);
        UIButtonSpec endPage = UIButtonSpecBridge.newUIButtonSpecSubmit(CommonMessages.get__general_Page_Last(),
                MainEventNames.comparator_page_end);
        endPage.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
        endPage.setCssClass(UICSSConstants.WORKSPACE.TREE.PAGING_LAST_BUTTON);
        // At the first page, first and previous are disabled. With no next page, next and last are
        // disabled. For example, a cursor at start 0 whose differences fit on one page disables
        // all four buttons.
        if (cursor.getStartPosition() <= 0) {
            beginPage.setDisabled(true);
            previousPage.setDisabled(true);
        }
        if (!cursor.hasNextPage()) {
            nextPage.setDisabled(true);
            endPage.setDisabled(true);
        }
        builder.addButton(beginPage);
        builder.addButton(previousPage);
        builder.addButton(nextPage);
        builder.addButton(endPage);
        builder.add("</td></tr>");
        builder.add_cr().add("<tr><td colspan=\"").add((compareContext.isDecisionDisplayable() ? 5 : 4)).add("\" class=\"").add(
                UICSSConstants.COMPARATOR.TABLE.PAGING_LINE_SEPARATOR).add("\"></td></tr>");
    }

    // Add column for implementor (indentation set by caller, <tr> and </tr> done by caller)

    protected final void addLabelColumn(String content, String link, String title, boolean isDecided, String cssClass, UIBuilder builder) {
        // Builds the style string as it goes. A decided line also gets the overwrite-decided
        // class, extra right padding and a background position that leave room for the state icon,
        // plus a tooltip when one is defined for that class.
        builder.add("<td");
        String tdSyle = "white-space: nowrap;";
        if (isDecided) {
            builder.addSafeAttribute("class", UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED);
            tdSyle += "background-repeat: no-repeat; background-position: right center; padding-right: 20px;";
            UserMessageRef toolTipMessageForReconciliation = UIComparatorUtils
                    .getToolTipForReconciliationClassName(UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED);
            if (toolTipMessageForReconciliation != null) {
                builder.addSafeAttribute("title", toolTipMessageForReconciliation);
            }
        }
        builder.addSafeAttribute("style", tdSyle);
        builder.add(">");
        // DIV - DataType
        builder.add("<div class=\"").add(UICSSConstants.COMPARATOR.TABLE.DIFFERENCE_LINE_LABEL_DATA_TYPE).add(" ").add(cssClass).add("\"></div>");
        // A/SPAN - Label
        if (link != null) {
            // The link and title are written raw into the attributes. Only the content is escaped,
            // after being truncated to 50 characters.
            builder.add("<a href=\"").add(link).add("\"");
        } else {
            builder.add("<span");
        }
        builder.add(" title=\"").add(title).add("\"");
        builder.add(">");
        builder.addSafeInnerHTML(UICommonUtils.troncateString(content, 50, false, false));
        if (link != null) {
            builder.add("</a>");
        } else {
            builder.add("</span>");
        }
        builder.add("</td>");
    }

    /**
     * Writes the record-identifying cell. It uses module label renderers when the schema has them.
     * Otherwise it uses the table's renderers for define type 2, and failing that the primary key
     * values joined with " - ". Values come from the right-hand occurrence when it is given, or
     * else from the record predicate.
     */
    protected final void addPrimaryKeyLabelColumn(AdaptationTable table,
            Adaptation occurrenceOnRight,
            String link,
            String title,
            String recordPredicate,
            boolean isDecided,
            boolean isDecisionDisplayable,
            UIBuilder builder) {
        // At least one of the occurrence or the predicate must be given; when assertions are
        // disabled the output falls back to "???".
        assert (occurrenceOnRight != null || recordPredicate != null) : "Primary key needed";
        builder.add("<td>");
        // Returns renderers only for schemas of the ModuleName.DMA_NAME module, and null for any
        // other.
        UILabelRenderers labelRenderers = getOccurrenceLabelRenderers((TNode) table.getTableOccurrenceRootNode());
        UserMessageRef toolTipMessageForReconciliation = UIComparatorUtils
                .getToolTipForReconciliationClassName(UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED);
        // The decided icon is added here only when no module renderers apply. The tooltip is
        // appended inside the class attribute's closing quote, so the div stays well formed either
        // way.
        if (isDecisionDisplayable && isDecided && labelRenderers == null) {
            builder.add("<div class=\"").add(UICSSConstants.COMPARATOR.STATE.COMPARATOR_STATE_ICON).add(" ").add(
                    UICSSConstants.COMPARATOR.STATE.OVERWRITE_DECIDED);
            if (toolTipMessageForReconciliation != null) {
                builder.add("\" ").add("title=\"").add(toolTipMessageForReconciliation);
            }
            builder.add("\"></div>");
        }
        if (link != null) {
            builder.add("<a href=\"").add(link).add("\"");
        } else {
            builder.add("<span");
        }
        builder.add(" title=\"").add(title).add("\"");
        builder.add(">");
        // Opens a del element that is closed by the identical test further down, keeping the tags
        // balanced.
        if (occurrenceOnRight != null && occurrenceOnRight.isOccurrenceOcculting()) {
            // Occulting occurrences are shown struck through
            builder.add("<del>");
        }
        // Renderer output is added as returned, while a predicate is escaped. The literal "???"
        // marks a cell with neither an occurrence nor a predicate.
        if (labelRenderers != null) {
            if (occurrenceOnRight != null) {
                builder.add(labelRenderers.getLabel(occurrenceOnRight, builder));
            } else if (recordPredicate != null) {
                builder.addSafeInnerHTML(recordPredicate);
            } else {
                builder.add("???");
            }
        } else {
            TNode tableNode = (TNode) table.getTableNode();
            UILabelRenderers tableLabelRenderers = tableNode.getTableFunction().getUILabelRenderers();
            if (tableLabelRenderers != null && tableLabelRenderers.getDefineType() == 2 &&
                    occurrenceOnRight != null) {
                // Table renderers of define type 2: display the occurrence label
                builder.addSafeInnerHTML(occurrenceOnRight.getLabel(builder.getLocale()));
            } else {
                // Shows one value per primary key field, separated by " - ". For example, a
                // two-field key renders as "value1 - value2".
                Path[] primaryKeySpec = table.getPrimaryKeySpec();
                for (int i = 0; i < primaryKeySpec.length; i++) {
                    if (i != 0) {
                        builder.add(" - ");
                    }
                    // Each key path is resolved against the table's occurrence root node to get
                    // the schema node whose value is shown.
                    SchemaNode node = table.getTableOccurrenceRootNode().getNode(primaryKeySpec[i], false, true);
                    if (occurrenceOnRight != null) {
                        // A new display visitor is created for each key field and renders that
                        // node's value from the occurrence.
                        UIValueDisplayForNode displayMgr = new UIValueDisplayForNode(occurrenceOnRight, builder);
                        displayMgr.visitNode((TNode) node);
                    } else if (recordPredicate != null) {
                        // Wraps the predicate into an XPath of the form tablePath[predicate] and
                        // extracts its key/value pairs. Every value whose path ends with this key
                        // node's path is written, escaped.
                        String xPathExpression = table.getTablePath().format() + "[" + recordPredicate
                                + "]";
                        Map<String, String> extractExpressionKeyValues = XPathUtils.extractExpressionKeyValues(xPathExpression);
                        for (Map.Entry<String, String> entry : extractExpressionKeyValues.entrySet()) {
                            String path = entry.getKey();
                            if (path.endsWith(node.getPathInAdaptation().format())) {
                                builder.addSafeInnerHTML(entry.getValue());
                            }
                        }
                    } else {
                        builder.add("???");
                    }
                }
            }
        }
        if (occurrenceOnRight != null && occurrenceOnRight.isOccurrenceOcculting()) {
            builder.add("</del>");
        }
        if (link != null) {
            builder.add("</a>");
        } else {
            builder.add("</span>");
        }
        builder.add("</td>");
    }

    /**
     * A null result sends addPrimaryKeyLabelColumn to the table renderers or the key-value
     * fallback.
     */
    private UILabelRenderers getOccurrenceLabelRenderers(TNode aNode) {
        if (ModuleName.DMA_NAME.equals(aNode.getSchema().getModuleName())) {
            return UILabelRenderersHelper.getInstance().getLabelRenderer(aNode);
        }
        return null;
    }

    /**
     * Writes the status cell. The CSS class is derived from the reconciliation statement, the
     * basic state and the context. A null class leaves the cell empty, and the tooltip attribute
     * is added only when a message exists for that class.
     */
    protected final void addStatusColumn(DcsReconciliationStatement reconciliation,
            int basicState,
            CompareContext compareContext,
            UIBuilder builder) {
        builder.add("<td>");
        String cssClassNameForReconciliation = UIComparatorUtils.getCssClassNameForReconciliation(reconciliation, basicState, compareContext);
        UserMessageRef toolTipMessageForReconciliation = UIComparatorUtils.getToolTipForReconciliationClassName(cssClassNameForReconciliation);
        if (cssClassNameForReconciliation != null) {
            builder.add("<div class=\"").add(UICSSConstants.COMPARATOR.STATE.COMPARATOR_STATE_ICON).add(" ").add(cssClassNameForReconciliation);
            if (toolTipMessageForReconciliation != null) {
                builder.add("\" ").add("title=\"").add(toolTipMessageForReconciliation);
            }
            builder.add("\"></div>");
        }
        builder.add("</td>");
    }

    /**
     * Raw content, written unescaped, takes precedence. Without content, an event link produces a
     * "see details" button that opens it in a large internal popup after a confirmation. With
     * neither, the cell is empty.
     */
    protected final void addContentColumn(String content, String eventLink, UIBuilder builder) {
        builder.add("<td class=\"").add(UICSSConstants.COMPARATOR.TABLE.CONTENT_COLUMN).add("\">");
        if (content != null) {
            builder.add(content);
        } else if (eventLink != null) {
            // Add See Details
            UIButtonSpecJSAction seeDetails = new UIButtonSpecJSAction(EbxMessages.get__general_SeeDetails(),
                    UIInternalPopupFactory.getLargeSize(eventLink));
            seeDetails.setConfirmationMessage(UiMessages.get_UICompare_SeeDetails_Confirm());
            seeDetails.setCssClass(UICSSConstants.COMPARATOR.TABLE.BUTTON_SEE_DETAILS);
            builder.addButton(seeDetails);
        }
        builder.add("</td>");
    }

    /**
     * Adds no cell at all when decisions are hidden, which keeps the row at four columns.
     * Otherwise it always writes a cell, left empty when content is null, so the rows line up with
     * the select-all header.
     */
    protected final void addDecisionColumn(String content, CompareContext compareContext, UIBuilder builder) {
        if (!compareContext.isDecisionDisplayable()) {
            return;
        }
        // Check Box
        builder.add("<td>");
        if (content != null) {
            // LABEL
            builder.add("<label class=\"ebx_CheckboxButton_Label\">");
            // CHECKBOX
            builder.add("<input");
            // All row checkboxes share the comparator_decision parameter name, so checked boxes
            // submit their content values together. A box starts checked when the context has
            // already accepted that value.
            builder.add(" name=\"").add(MainParameterNames.comparator_decision.getName()).add("\"");
            builder.add(" type=\"checkbox\"");
            builder.add(" class=\"ebx_checkboxCustom ").add(UICSSConstants.COMPARATOR.TABLE.DECISION_CHECKBOX).add("\"");
            builder.add(" value=\"").add(content).add("\"");
            if (compareContext.isDiffAccepted(content)) {
                builder.add(" checked=\"checked\"");
            }
            builder.add(" onclick=\"ebx_comparatorRefreshSelectAll(this);\"");
            builder.add("/>");
            // IMAGE
            builder.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
            // LABEL
            builder.add("</label>");
        }
        builder.add("</td>");
    }

    // Difference lines: each subclass writes the lines of its own kind of difference.

    protected void addTableLine(DifferenceBetweenTables tableDiff, CompareContext compareContext, UIBuilder builder) {
    }

    /**
     * Hooks for the different kinds of difference line. Their bodies are empty, so a class that
     * does not override one writes nothing for that kind.
     */
    protected void addModifiedOccurrenceLine(DifferenceWrapper occurrenceDiffWrapper, CompareContext compareContext, UIBuilder builder) {
    }

    protected void addDeletedOccurrenceLine(DifferenceWrapper deletedOccurrenceWrapper, CompareContext compareContext, UIBuilder builder) {
    }

    protected void addCreatedOccurrenceLine(DifferenceWrapper createdOccurrenceWrapper, CompareContext compareContext, UIBuilder builder) {
    }

    protected void addNodeDifference(DifferenceWrapper nodeDiffWrapper, boolean isInTargetDifference, CompareContext compareContext, UIBuilder builder) {
    }

    protected void addExtraNodeOnLeft(DifferenceWrapper nodeWrapper, boolean isInTargetDifference, CompareContext compareContext, UIBuilder builder) {
    }

    protected void addExtraNodeOnRight(DifferenceWrapper nodeWrapper, boolean isInTargetDifference, CompareContext compareContext, UIBuilder builder) {
    }

    /**
     * Reuses the cached factory after clearing any service set on it by an earlier caller. On the
     * first call it creates the factory from the parent context's session and this builder. Later
     * calls ignore their arguments and return the cached instance.
     */
    protected final UIHttpManagerComponent getSubSessionLinkFactory(CompareContext compareContext, UIBuilder builder) {
        if (subSessionLinkFactory != null) {
            subSessionLinkFactory.setService(null);
            return subSessionLinkFactory;
        }
        subSessionLinkFactory = UIHttpManagerComponentBridge.create(compareContext.getParentContext().getSession(), builder);
        return subSessionLinkFactory;
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext) {
        // Merging links to the merge actions page, and a dataspace functional category links to
        // the general dataspace actions page. Any other context gets no documentation link.
        return documentationContext.isMerging() ? LinksToDocumentation.USER_DATASPACE.USERDATASPACE_ACTIONS_MERGE :
                documentationContext.getFunctionalCategory().isDataSpaces() ?
                        LinksToDocumentation.USER_DATASPACE.USERDATASPACE_ACTIONS :
                        null;
    }

    @Override
    protected CtbUIToolbarImpl getToolbar(String toolbarId, ManagerContext matchingContext, UIBuilder builder) {
        // The toolbar is built entirely by the shared comparator workspace toolbar helper.
        return UIToolbarHelper.getComparatorWorkspaceToolbar(toolbarId, matchingContext, builder);
    }

}
