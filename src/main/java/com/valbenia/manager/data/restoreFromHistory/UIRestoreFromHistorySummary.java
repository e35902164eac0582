/*
 * Renders the summary form shown before a restore. It looks up the live record that matches the
 * selected history record. With no live record, it shows creation text and a sample of the history
 * record. With a live record, it reads the differences from the compare context and shows either a
 * nothing-to-do note or update text with a comparison. The bottom bar always has a Cancel button
 * that fires cancelOrFinish. A Proceed button that fires the wait event is added only when there
 * is something to do, and its confirmation gains a warning when the table has non-historized
 * fields.
 */
package com.valbenia.manager.data.restoreFromHistory;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.service.comparison.Difference;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

final class UIRestoreFromHistorySummary extends UIAbstractFormComponentInWorkspace {

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML) {

        return new UIFormLabelSpec(UiMessages.get_UIRestoreFromHistory_Title_Summary());

    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder) {

        UIFormBottomBarSpec bar = new UIFormBottomBarSpec();
        // ActionBack
        UIButtonSpecSubmit cancelButton = //
                UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIRestoreFromHistory_Button_Cancel(),
                        FSMRestore.EVENTS.restoreFromHistory_cancelOrFinish);
        // Cancel is always present, so the user can leave even when nothing can be restored.
        bar.addActionBack(cancelButton, false);

        RestoreFromHistoryContext restoreContext = managerContext.getRestoreFromHistoryContext();
        Adaptation functionalRecord = getFunctionalRecord(restoreContext.getSelectedHistoryRecord());

        CompareContext compareContext = managerContext.getCompareContext();
        Difference differences = compareContext.getDifferences();

        // Proceed appears when the record must be created, or when a live record differs from the
        // history. For example, a live record with empty or null differences shows only Cancel,
        // which matches the nothing-to-do text rendered below.
        if ((functionalRecord == null) //
                || ((differences != null) && !differences.isEmpty())) {
            UIButtonSpecSubmit executeButton = //
                    UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIRestoreFromHistory_Button_Proceed(),
                            FSMRestore.EVENTS.restoreFromHistory_wait);
            executeButton.setDefaultButton(true);
            String messageLocalized = builder.getMessageLocalized(UiMessages.get_UIRestoreFromHistory_Confirm_Question());
            boolean addWarning = checkTableContainsNonHistorizedFields(restoreContext.getSelectedHistoryRecord());
            if (addWarning) {
                // The Java literal "\\n" appends a backslash and the letter n, not a newline
                // character; two of them separate the question from the warning.
                messageLocalized += "\\n";
                messageLocalized += "\\n";
                messageLocalized += builder.getMessageLocalized(UiMessages.get_UIRestoreFromHistory_Confirm_Warning());
            }
            executeButton.setConfirmationMessage(UserMessage.createInfo(messageLocalized));

            // ActionForward
            bar.addActionForward(executeButton, true);
        }
        return bar;
    }

    /**
     * Checks the live table's root node recursively through Hvt_Bridge, not the history table.
     */
    private boolean checkTableContainsNonHistorizedFields(Adaptation selectedHistoryRecord) {
        AdaptationTable hvTable = selectedHistoryRecord.getContainerTable();
        AdaptationTable functionalTable = Hvt_Bridge.getFunctionalTable(hvTable);
        return Hvt_Bridge.hasNonHistorizedFields_recursive((TNode) functionalTable.getTableOccurrenceRootNode());
    }

    @Override
    public void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder) {
        RestoreFromHistoryContext restoreContext = managerContext.getRestoreFromHistoryContext();
        Adaptation selectedHistoryRecord = restoreContext.getSelectedHistoryRecord();

        Adaptation functionalRecord = getFunctionalRecord(selectedHistoryRecord);
        DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
        // The flag is cleared in finally, so it does not stay set on the shared display policy if
        // rendering throws.
        try {
            displayPolicy.setRestoreFromHistory(true);
            if (functionalRecord == null) {
                displayRestoreSummaryForOccurrenceCreation(managerContext, builder);
            }
            else {
                displayRestoreSummaryForOccurrenceModification(managerContext, builder);
            }
        }
        finally {
            displayPolicy.setRestoreFromHistory(false);
        }

    }

    /**
     * Same lookup as in RestoreFromHistoryContext; null means the restore will create the record.
     */
    private Adaptation getFunctionalRecord(Adaptation selectedHistoryRecord) {
        AdaptationTable hvTable = selectedHistoryRecord.getContainerTable();
        AdaptationTable functionalTable = Hvt_Bridge.getFunctionalTable(hvTable);
        PrimaryKey functionalPK = Hvt_Bridge.getFunctionalPKFromHistoryRecord(selectedHistoryRecord);
        Adaptation functionalRecord = functionalTable.lookupAdaptationByPrimaryKey(functionalPK);
        return functionalRecord;
    }

    private void displayRestoreSummaryForOccurrenceCreation(ManagerContext managerContext, UIBuilder builder) {

        builder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        builder.add("<p>");
        builder.add(UiMessages.get_UIRestoreFromHistory_Text_Summary_Creation());
        builder.add("</p>");
        builder.add("</div>");

        RestoreFromHistoryContext restoreContext = managerContext.getRestoreFromHistoryContext();
        Adaptation historyRecord = restoreContext.getSelectedHistoryRecord();

        // With no live record there is nothing to compare, so only the history record itself is
        // shown.
        UIRestoreFromHistory_DisplayUtils.doDisplayOccurrenceSample(historyRecord, builder);

    }

    private void displayRestoreSummaryForOccurrenceModification(ManagerContext managerContext, UIBuilder builder) {

        CompareContext compareContext = managerContext.getCompareContext();
        Difference diffOcr = compareContext.getDifferences();

        builder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

        builder.add("<p>");
        // Null differences count as none, the same rule getFormBottomBarSpec uses to hide Proceed.
        boolean noDifferences = (diffOcr == null) || diffOcr.isEmpty();
        if (noDifferences) {
            builder.add(UiMessages.get_UIRestoreFromHistory_Text_Summary_NothingToDo());

        }
        else {
            builder.add(UiMessages.get_UIRestoreFromHistory_Text_Summary_Update());
        }
        builder.add("</p>");

        builder.add("</div>");

        // Skips the comparison table when there is nothing to compare.
        if (noDifferences) {
            return;
        }

        UIRestoreFromHistory_DisplayUtils.doDisplayOccurrencesComparison(compareContext, builder);

    }

}
