/*
 * Prepares the restore summary. Exactly one history record must be selected; it is stored in the
 * restore context. The current functional record is then looked up by the primary key recovered
 * from that history record and, if found, the differences between the two are stored in the
 * compare context. The rule then moves to the summary state. With a wrong selection count it adds
 * an error message and returns null, so no state change happens.
 */
package com.valbenia.manager.data.restoreFromHistory;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.DcsFilter;
import com.onwbp.adaptation.DcsHelper;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;

final class _restoreFromHistory_prepare extends ManagerDynamicRule {

	@Override
	public StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext) {
		RestoreFromHistoryContext restoreContext = managerContext.getRestoreFromHistoryContext();
		TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		CfOccurrence[] ocr;
		try {
			// Throws unless exactly one record is selected, so selecting zero or two records leads
			// to the error branch.
			ocr = tableManagerContext.getRecordsSelection().getSelectedRecordsArrayForExpectedSize(1);
		} catch (TableRecordsSelection_InvalidNumberOfSelectedRecords ex) {
			context.addErrorMessage(UiMessages.get_UITableEditor_Action_Qty_One_Error());
			return null;
		}
		restoreContext.setSelectedHistoryRecord(ocr[0]);

		CompareContext compareContext = managerContext.getCompareContext();

		// The record is read back through the restore context as an Adaptation, the type the
		// lookup and comparison need.
		Adaptation selectedHistoryRecord = restoreContext.getSelectedHistoryRecord();

		Adaptation functionalRecord = getFunctionalRecord(selectedHistoryRecord);
		// When no functional record exists for that key, the compare context is not touched, but
		// the summary state is still returned.
		if (functionalRecord != null) {
			// The current functional record is passed first and the history record second, with a
			// new default DcsFilter.
			DifferenceBetweenOccurrences diffOcr = DcsHelper.compareOccurrences(functionalRecord, selectedHistoryRecord, new DcsFilter(), true, true);
			compareContext.setDifferences(diffOcr);
		}
		return FSMRestore.STATES.sp_restoreFromHistory_summary;

	}

	/**
	 * Maps the history table to its functional table and looks the record up by the functional
	 * primary key derived from the history record; this can return null.
	 */
	private Adaptation getFunctionalRecord(Adaptation selectedHistoryRecord) {
		AdaptationTable hvTable = selectedHistoryRecord.getContainerTable();
		AdaptationTable functionalTable = Hvt_Bridge.getFunctionalTable(hvTable);
		PrimaryKey functionalPK = Hvt_Bridge.getFunctionalPKFromHistoryRecord(selectedHistoryRecord);
		Adaptation functionalRecord = functionalTable.lookupAdaptationByPrimaryKey(functionalPK);
		return functionalRecord;
	}
}
