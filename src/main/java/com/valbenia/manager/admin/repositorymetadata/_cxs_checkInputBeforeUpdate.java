/*
 * Validates the new database name entered for a column rename before the update runs, and passes
 * at once for any other mode once a row is selected. The checks run in order and stop at the first
 * failure, adding an error message and returning false. The new name must differ from the current
 * one, must be a valid column identifier for the repository and must not already be used in the
 * column's table. Finally, the old name must not be used in a mapping. Errors that the helper
 * marks fatal also clear the record selection.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.mappingDefinition.DataMappingError;
import com.valbenia.mappingDefinition.DataMappingHelper;
import com.valbenia.mappingDefinition.DmsMappingDefinition_1_0;

public final class _cxs_checkInputBeforeUpdate extends ManagerConditionRule
{
    @Override
    public boolean execute(
            ConditionContext aConditionContext,
            ManagerContext aManagerContext)
    {
        AdministrationContext adminContext = aManagerContext.getAdministrationContext();
        Repository repo = aManagerContext.getRepository();

        Adaptation cxsRow = adminContext.getSelectedRow();
        if( cxsRow == null ) {
            // A missing row clears the record selection and reports that the record was not found.
            aManagerContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
            aConditionContext.addErrorMessage( AdminMessages.get_Admin_MappingDefinition_Error_RecUnfound() );
            return false;
        }
        // Skip validation if not "rename column".
        if( !adminContext.getMetadataUpdateMode().isRenameColumn() ) {
            return true;
        }

        String oldNameInDBForColumn = cxsRow.getString( DmsMappingDefinition_1_0._MappingDefinition_Cxs._ColumnNameInDB );
        // The entered name is read from the request parameter of the new-column-name path, not
        // from the administration context.
        String newNameInDBForColumn = aConditionContext.getOptionalRequestParameterValue( ParameterName.forPath( AdministrationContext._cxs_newNameInDBForColumn_path ) );
        // Called on the stored name, so a missing request parameter fails this equality test and
        // goes on to the identifier check.
        if( oldNameInDBForColumn.equals( newNameInDBForColumn ) ) {
            aConditionContext.addErrorMessage( AdminMessages.get_Admin_MappingDefinition_RenameColumn_Error_NotValid_General( newNameInDBForColumn,
                                                                                                                             AdminMessages.get_Admin_MappingDefinition_RenameColumn_Error_NotValid_Reason_SameAsOld() ) );
            return false;
        }
        // First check itself
        UserMessage error = DataMappingHelper.isValidIdentifierForColumn( newNameInDBForColumn, repo );
        if( error != null ) {
            aConditionContext.addErrorMessage( AdminMessages.get_Admin_MappingDefinition_RenameColumn_Error_NotValid_General( newNameInDBForColumn, error ) );
            return false;
        }
        // Then check if the new name is used
        Adaptation cxs = adminContext.getSelectedRow();
        String txsIdStr = cxs.getString( DmsMappingDefinition_1_0._MappingDefinition_Cxs._TxsId );
        int txsId = Integer.parseInt( txsIdStr );
        // The first argument false checks the new name, while the later call passes true with the
        // old name.
        DataMappingError dataMappingError = DataMappingHelper.isColumnNameUsedInTable( false, newNameInDBForColumn, txsId, repo );
        if( dataMappingError != null ) {
            aConditionContext.addErrorMessage( dataMappingError.getCause() );
            unselectAllrecordsIfFatal( dataMappingError, aManagerContext );
            return false;
        }
        // Then check old column name is used in mapping
        dataMappingError = DataMappingHelper.isColumnNameUsedInTable( true, oldNameInDBForColumn, txsId, repo );
        if( dataMappingError != null ) {
            aConditionContext.addErrorMessage( dataMappingError.getCause() );
            unselectAllrecordsIfFatal( dataMappingError, aManagerContext );
            return false;
        }

        return true;
    }

    /**
     * Only fatal errors clear the selection; non-fatal errors leave the selected row in place.
     */
    private void unselectAllrecordsIfFatal(
            DataMappingError anError,
            ManagerContext aContext)
    {
        if( anError.isFatal() ) {
            aContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
        }
    }
}
