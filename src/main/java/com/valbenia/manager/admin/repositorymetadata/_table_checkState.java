/*
 * Checks that the selected mapping-definition row is in a state that allows the pending metadata
 * operation. It returns false and adds an error message at the first failed check. The update mode
 * picks one of four branches: auxiliary-table rename, master-table rename, or one of two purge
 * modes. Each branch runs a fixed sequence of helper checks against the record's _TxsId,
 * _TablePath and the repository. Every helper returns null on success, or a DataMappingError whose
 * cause is reported and whose fatal flag decides whether the record selection is cleared. A mode
 * that matches no branch passes with no check.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.cce.rdb.dms.DmsUpdateMode;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.mappingDefinition.DataMappingError;
import com.valbenia.mappingDefinition.DataMappingHelper;
import com.valbenia.mappingDefinition.DmsMappingDefinition_1_0;

public final class _table_checkState extends ManagerConditionRule {

    public _table_checkState() {}

    @Override
	public boolean execute(ConditionContext context, ManagerContext koContext) {
        final AdministrationContext adminContext = koContext.getAdministrationContext();
        final Repository mappingRepo = koContext.getRepository();
        final Adaptation record = adminContext.getSelectedRow();

        // Here a missing row only reports the one-record requirement and leaves the selection
        // untouched.
        if (record == null) {
            // report the error about one record selection requirement
            context.addErrorMessage(UiMessages.get_UITableEditor_Action_Qty_One_Error());
            return false;
        }

        final DmsUpdateMode updateMode = adminContext.getMetadataUpdateMode();
        // The id and table path are read once and shared by all branches.
        final int test_txsId = record.get_int(DmsMappingDefinition_1_0._MappingDefinition_Txs._TxsId);
        final String test_tablePath = record.getString(DmsMappingDefinition_1_0._MappingDefinition_Txs._TablePath);

        // The first matching test wins: auxiliary rename is tested before master rename, and both
        // before the two purge modes.
        if (updateMode.isRenameAuxiliaryTableForHV()) {
            DataMappingError checkMsg = DataMappingHelper.checkTableIsAuxiliary(test_txsId, test_tablePath, mappingRepo);
            if (checkMsg != null) {
                // report the issue: the selected table must be an auxiliary table
                context.addErrorMessage(checkMsg.getCause());
                // A fatal error clears the whole selection through the table manager context; a
                // non-fatal one leaves the row selected while still failing the condition.
                if (checkMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }
                return false;
            }

            // The mapped-mode check runs only after the table is confirmed auxiliary, so its error
            // is never reported for a table that failed the first check.
            checkMsg = DataMappingHelper.checkMappedModeForAuxiliaryTable(test_txsId, mappingRepo);

            if (checkMsg != null) {
                // report the mapping mode issue of the auxiliary table
                context.addErrorMessage(checkMsg.getCause());
                if (checkMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }
                return false;
            }
        } else if (updateMode.isRenameMasterTable()) {
            DataMappingError checkMsg = DataMappingHelper.checkTableIsMaster(test_txsId, test_tablePath, mappingRepo);
            if (checkMsg != null) {
                // report the issue: the selected table must be an master table
                context.addErrorMessage(checkMsg.getCause());
                if (checkMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }
                return false;
            }

            // Unlike the auxiliary check, the master mapped-mode check also receives the update
            // mode, and both purge branches reuse the same call.
            checkMsg = DataMappingHelper.checkMappedModeForMasterTable(test_txsId, mappingRepo, updateMode);

            if (checkMsg != null) {
                // report the mapping mode issue of the master table
                context.addErrorMessage(checkMsg.getCause());
                if (checkMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }
                return false;
            }

            // The data-model lookup is an extra step only for the row-rename form of a master
            // rename; other master renames skip it.
            if (updateMode.isRenameRMTable()) {
                checkMsg = DataMappingHelper.checkDataModelCanBeFound(test_txsId, mappingRepo);

                if (checkMsg != null) {
                    // report the issue: the data model cannot be found
                    context.addErrorMessage(checkMsg.getCause());
                    if (checkMsg.isFatal()) {
                        koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                    }
                    return false;
                }
            }
        } else if (updateMode.isPurgeRMTable()) {

            // Purging the row table repeats the master-table and mapped-mode checks used for
            // renaming, then asks whether the table itself can be dropped.
            DataMappingError checkTableMsg = DataMappingHelper.checkTableIsMaster(test_txsId, test_tablePath, mappingRepo);

            if (checkTableMsg != null) {
                // report the issue: the selected table must be an master table
                context.addErrorMessage(checkTableMsg.getCause());
                if (checkTableMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }
                return false;
            }

            // check the mapping mode
            checkTableMsg = DataMappingHelper.checkMappedModeForMasterTable(test_txsId, mappingRepo, updateMode);
            if (checkTableMsg != null) {
                // report the mapping mode issue
                context.addErrorMessage(checkTableMsg.getCause());
                if (checkTableMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }
                return false;
            }

            // check that the table can be dropped
            final String tableNameInDB = record.getString(DmsMappingDefinition_1_0._MappingDefinition_Txs._TableNameInDB);
            // The drop check gets the _TableNameInDB name, _State and the flag false. The purge
            // branch below passes the _TableNameInDBForHV name, _StateHV and true instead, so both
            // purges share one helper and differ only in these inputs.
            final int masterState = record.get_int(DmsMappingDefinition_1_0._MappingDefinition_Txs._State);

            checkTableMsg = DataMappingHelper.checkTableCanBeDropped(test_txsId, tableNameInDB, masterState, false, mappingRepo);

            if (checkTableMsg != null) {
                // report the drop issue
                context.addErrorMessage(checkTableMsg.getCause());
                if (checkTableMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }
                return false;
            }

        } else if (updateMode.isPurgeHGTable()) {

            // This is the same guard sequence as the row purge; only the final drop check targets
            // the other table.
            DataMappingError checkTableMsg = DataMappingHelper.checkTableIsMaster(test_txsId, test_tablePath, mappingRepo);
            if (checkTableMsg != null) {
                // report the issue: the selected table must be an master table
                context.addErrorMessage(checkTableMsg.getCause());
                if (checkTableMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }
                return false;
            }

            // check the mapping mode
            checkTableMsg = DataMappingHelper.checkMappedModeForMasterTable(test_txsId, mappingRepo, updateMode);
            if (checkTableMsg != null) {
                // report the mapping mode issue
                context.addErrorMessage(checkTableMsg.getCause());
                if (checkTableMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }
                return false;
            }

            // check that the history table can be dropped
            final String tableNameInDBInHV = record.getString(DmsMappingDefinition_1_0._MappingDefinition_Txs._TableNameInDBForHV);
            final int masterStateHV = record.get_int(DmsMappingDefinition_1_0._MappingDefinition_Txs._StateHV);

            checkTableMsg = DataMappingHelper.checkTableCanBeDropped(test_txsId, tableNameInDBInHV, masterStateHV, true, mappingRepo);

            if (checkTableMsg != null) {
                // report the drop issue
                context.addErrorMessage(checkTableMsg.getCause());
                if (checkTableMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }
                return false;
            }
        }

        // Reaching here means every check in the chosen branch returned null, or the mode matched
        // no branch.
        return true;
    }
}
