/*
 * Starts a metadata update by clearing the previous new names and mode, then reading the mode code
 * from the request parameter and storing the matching mode. It then fills the new-name field with
 * the selected row's current name. The mode is stored before the row check, so it stays set even
 * when no row is selected.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.cce.rdb.dms.DmsUpdateMode;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.mappingDefinition.DmsMappingDefinition_1_0;

/**
 * The condition is used to 
 * <ul> 
 * <li>dispatch selection mode and the one that is used for input</li>
 * <li>update context with action</li>
 * </ul>
 *
 */
final class _metadataUpdate_selectMode extends ManagerConditionRule
{
    @Override
    public boolean execute(
            ConditionContext aConditionContext,
            ManagerContext aManagerContext)
    {
        // Renew context 
        AdministrationContext context = aManagerContext.getAdministrationContext();
        // All three resets run before the request is read, so no value from a previous update is
        // reused.
        context.resetNewNameForColumn();
        context.resetNewNameInDBForTable();
        context.resetMetadataUpdateMode();

        String modeCode = aConditionContext.getOptionalRequestParameterValue( FSMRepositoryMetadata.PARAMETERS.metadata_update_mode.getName() );
        DmsUpdateMode mode = DmsUpdateMode.valueOf( modeCode );
        context.setMetadataUpdateMode( mode );
        Adaptation record = context.getSelectedRow();
        if( record == null ) {
            aConditionContext.addErrorMessage( UiMessages.get_UITableEditor_Action_Qty_One_Error() );
            return false;
        }

        // Update context from action.
        if( mode.isRenameColumn() ) {
            // A column rename starts from the column's current database name.
            context.setNewNameInDBForColumn( record.getString( DmsMappingDefinition_1_0._MappingDefinition_Cxs._ColumnNameInDB ) );
        }
        // For hv auxiliary table or history table
        else if( mode.isRenameAuxiliaryTableForHV() || mode.isRenameHGTable() ) {
            // Both the HV auxiliary rename and the HG rename start from the row's HV table name.
            context.setNewNameInDBForTable( record.getString( DmsMappingDefinition_1_0._MappingDefinition_Txs._TableNameInDBForHV ) );
        }
        // For master table.
        else if( mode.isRenameRMTable() ) {
            context.setNewNameInDBForTable( record.getString( DmsMappingDefinition_1_0._MappingDefinition_Txs._TableNameInDB ) );
        }
        // Any other mode, such as a purge, leaves the new names reset.
        return true;
    }

}
