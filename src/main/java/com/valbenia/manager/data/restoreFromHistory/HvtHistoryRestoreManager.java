/*
 * Runs one restore: it builds a restoration procedure from a history record and its functional
 * table, then executes it through the manager context as a unit of work on the table's home. It
 * passes along the timestamps that the restore context captured when the record was selected;
 * these are null when no live record matched.
 */
package com.valbenia.manager.data.restoreFromHistory;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfSlotTimestamps;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.history.Procedure_Restoration;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.Procedure;

public final class HvtHistoryRestoreManager {

    private final AdaptationTable functionalTable;
    private final ManagerContext managerContext;
    private final UIBuilder builder;

    /**
     * Keeps references only; no work happens until restoreFromHistory is called.
     */
    public HvtHistoryRestoreManager(AdaptationTable aTable, ManagerContext aManagerContext, UIBuilder aBuilder) {
        this.builder = aBuilder;
        this.functionalTable = aTable;
        this.managerContext = aManagerContext;
    }

    /**
     * Relies on setSelectedHistoryRecord having run first, because that call fills the timestamps
     * read here; the boolean true and the builder go straight to ManagerContext.execute.
     */
    public void restoreFromHistory(Adaptation aHistoryRecord)  {
        Procedure proc = new Procedure_Restoration(aHistoryRecord, functionalTable);
        VM.log.kernelInfo("Restoring from history");
        AdaptationHome home = functionalTable.getContainerAdaptation().getHome();
        UnitOfWork unitOfWork = new UowCfProcedure(proc);
        RestoreFromHistoryContext restoreContext = managerContext.getRestoreFromHistoryContext();
        CfSlotTimestamps timestamps = restoreContext.getTimestampForExistingRecord();
        managerContext.execute(true, home, unitOfWork, timestamps, builder);

    }

}
