/*
 * Validates a pending table rename before it is applied. It returns false and adds an error
 * message to the context whenever the input is rejected. It reads the selected mapping-definition
 * row and the update mode from the administration context, and lets every mode other than the two
 * rename modes pass. For a rename, it compares the requested name with the row's current name,
 * then runs the helper's identifier check and two table-definition checks in turn. The first
 * failing check ends the method, and fatal helper errors or any checker exception also clear the
 * record selection.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.cce.rdb.dms.DmsUpdateMode;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.mappingDefinition.DataMappingError;
import com.valbenia.mappingDefinition.DataMappingHelper;
import com.valbenia.mappingDefinition.DataMappingOperationCheckerException;
import com.valbenia.mappingDefinition.DmsMappingDefinition_1_0;

public final class _table_checkInputBeforeUpdate extends ManagerConditionRule {

    public _table_checkInputBeforeUpdate() {}

    @Override
	public boolean execute(ConditionContext context, ManagerContext koContext) {
        final AdministrationContext adminContext = koContext.getAdministrationContext();

        final Repository mappingRepo = koContext.getRepository();
        final Adaptation record = adminContext.getSelectedRow();

        if (record == null) {
            // The selection is cleared before the missing record is reported, so this failure
            // leaves no records selected.
            koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
            context.addErrorMessage(AdminMessages.get_Admin_MappingDefinition_Error_RecUnfound());
            return false;
        }

        final DmsUpdateMode updateMode = adminContext.getMetadataUpdateMode();

        // Only the auxiliary-table and master-table rename modes need a new table name; any other
        // mode is accepted here without reading the request.
        if (!(updateMode.isRenameAuxiliaryTableForHV() || updateMode.isRenameMasterTable())) {
            return true;
        }

        try {
            // The candidate name is read from the current request at the table-rename field path,
            // not from stored context state.
            final String newName = context.getOptionalRequestParameterValue(ParameterName.forPath(AdministrationContext._table_newNameInDBForTable_path));
            final String oldName;

            // The row-rename flag decides which stored column holds the current name:
            // _TableNameInDB when it is set, otherwise _TableNameInDBForHV.
            if (updateMode.isRenameRMTable()) {
                oldName = record.getString(DmsMappingDefinition_1_0._MappingDefinition_Txs._TableNameInDB);
            } else {
                oldName = record.getString(DmsMappingDefinition_1_0._MappingDefinition_Txs._TableNameInDBForHV);
            }

            // Renaming to the identical name is rejected before any helper runs: old "T_CUSTOMER"
            // and new "T_CUSTOMER" give the same-as-old reason. String.equals is case-sensitive,
            // so a new name of "t_customer" passes on to the identifier check.
            if (oldName.equals(newName)) {
                // the new name is the same with the old name
                context.addErrorMessage(
                        AdminMessages.get_Admin_MappingDefinition_RenameTable_Error_NotValid_General(newName, AdminMessages.get_Admin_MappingDefinition_RenameTable_Error_NotValid_Reason_SameAsOld()));

                return false;
            }

            final String xsId = record.getString(DmsMappingDefinition_1_0._MappingDefinition_Txs._XsId);
            // The record stores _XsId as a string, but the identifier check takes an int, so the
            // value is parsed here.
            final int xsIdValue = Integer.parseInt(xsId);
            // A null result means the name passed the identifier rules for this update mode. A
            // non-null message is wrapped into the general not-valid message along with the
            // rejected name.
            final UserMessage checkIdentifierMsg = DataMappingHelper.isValidIdentifierForTable(newName, updateMode, xsIdValue, mappingRepo);

            if (checkIdentifierMsg != null) {
                // report the naming issue
                context.addErrorMessage(AdminMessages.get_Admin_MappingDefinition_RenameTable_Error_NotValid_General(newName, checkIdentifierMsg));
                return false;
            }

            // The new name is checked with the flag false and the current name with the flag true.
            // Each non-null result is reported through its cause and stops the validation.
            final DataMappingError newMasterNameCheckMsg = DataMappingHelper.isTableDefined(false, newName, mappingRepo);

            if (newMasterNameCheckMsg != null) {
                // report the name check issue immediately
                context.addErrorMessage(newMasterNameCheckMsg.getCause());

                // Only a fatal check result drops the selection; a non-fatal one keeps the row
                // selected while still failing the condition.
                if (newMasterNameCheckMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }

                return false;
            }

            final DataMappingError oldMasterNameCheckMsg = DataMappingHelper.isTableDefined(true, oldName, mappingRepo);

            if (oldMasterNameCheckMsg != null) {
                // report the name check issue immediately
                context.addErrorMessage(oldMasterNameCheckMsg.getCause());

                if (oldMasterNameCheckMsg.isFatal()) {
                    koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
                }

                return false;
            }

            return true;
        } catch (final DataMappingOperationCheckerException ex) {
            context.addErrorMessage(ex.getUserMessage());
            koContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
            return false;
        }
    }
}
