/*
 * Holds per-session restore state: the chosen history record and the timestamps of its live
 * counterpart at the moment it was chosen. setSelectedHistoryRecord finds the live record by the
 * primary key derived through Hvt_Bridge. doRestoreFromHistory later hands the record to
 * HvtHistoryRestoreManager, which reads the timestamps back. resetContext clears both fields.
 */
package com.valbenia.manager.data.restoreFromHistory;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfSlotTimestamps;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.manager.core.context.ManagerContext;

public final class RestoreFromHistoryContext {

    private Adaptation selectedHistoryRecord = null;
    private CfSlotTimestamps timestamps = null;

    public RestoreFromHistoryContext(ManagerContext managerContext) {
    }

    public Adaptation getSelectedHistoryRecord() {
        return this.selectedHistoryRecord;
    }

    /**
     * Clears both fields, so a later selection with no live record leaves the timestamps null.
     */
    public void resetContext() {
        this.selectedHistoryRecord = null;
        this.timestamps = null;

    }

    /**
     * The lookup result is cast to CfOccurrence. When no live record matches, the timestamps field
     * keeps its previous value.
     */
    public void setSelectedHistoryRecord(Adaptation selectedHistoryRecord) {
        this.selectedHistoryRecord = selectedHistoryRecord;
        CfOccurrence functionalRecord = (CfOccurrence) lookupRecordFromFunctionalTable(selectedHistoryRecord);
        if (functionalRecord != null) {
            this.timestamps = functionalRecord.getTimestampsNow();
        }
    }

    /**
     * Maps the history record to its live table through Hvt_Bridge and looks it up by primary key;
     * the result is null when the record no longer exists.
     */
    private Adaptation lookupRecordFromFunctionalTable(Adaptation hvRecord) {
        PrimaryKey pk = Hvt_Bridge.getFunctionalPKFromHistoryRecord(hvRecord);
        AdaptationTable historyTable = hvRecord.getContainerTable();
        AdaptationTable functionalTable = Hvt_Bridge.getFunctionalTable(historyTable);
        return functionalTable.lookupAdaptationByPrimaryKey(pk);
    }

    public CfSlotTimestamps getTimestampForExistingRecord() {
        // can be null in case creating from nothing
        return this.timestamps;
    }

    /**
     * Uses the record stored by setSelectedHistoryRecord; the functional table is derived from the
     * given history table, not from the record.
     */
    public void doRestoreFromHistory(AdaptationTable aHistoryTable, ManagerContext managerContext, UIBuilder builder) {
        Adaptation historyRecord = getSelectedHistoryRecord();
        AdaptationTable functionalTable = Hvt_Bridge.getFunctionalTable(aHistoryTable);
        HvtHistoryRestoreManager mgr = new HvtHistoryRestoreManager(functionalTable, managerContext, builder);
        mgr.restoreFromHistory(historyRecord);
    }

}
