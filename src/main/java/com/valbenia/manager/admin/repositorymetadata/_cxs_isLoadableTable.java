/*
 * Passes only when a row is selected and the table referenced by its table id can be loaded,
 * whatever the update mode. A row whose table cannot be loaded reports the purged-column error.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.mappingDefinition.DataMappingHelperForUI;
import com.valbenia.mappingDefinition.DmsMappingDefinition_1_0;

public final class _cxs_isLoadableTable extends ManagerConditionRule
{
    @Override
    public boolean execute(
            ConditionContext aConditionContext,
            ManagerContext aManagerContext)
    {
        AdministrationContext adminContext = aManagerContext.getAdministrationContext();
        Adaptation cxsRow = adminContext.getSelectedRow();
        if( cxsRow == null ) {
            // A missing row reports the one-record error and fails the condition.
            aConditionContext.addErrorMessage( UiMessages.get_UITableEditor_Action_Qty_One_Error() );
            return false;
        }

        String txsIdStr = cxsRow.getString( DmsMappingDefinition_1_0._MappingDefinition_Cxs._TxsId );
        // The row keeps the table id as a string, and parsing it gives the int that canLoadTable
        // expects.
        int txsId = Integer.parseInt( txsIdStr );
        if( !DataMappingHelperForUI.canLoadTable( txsId, aManagerContext.getRepository() ) ) {
            aConditionContext.addErrorMessage( AdminMessages.get_Admin_MappingDefinition_Error_CxsPurged() );
            return false;
        }
        return true;
    }

}
