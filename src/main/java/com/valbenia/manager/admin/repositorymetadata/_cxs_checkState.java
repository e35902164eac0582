/*
 * Decides whether the selected column may be purged, and returns true without checks for any mode
 * other than column purge. The decision is delegated to checkColumnCanBePurged with the column's
 * table id and stored state. A non-null result adds its cause as an error, clears the selection if
 * the error is fatal, and returns false.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.mappingDefinition.DataMappingError;
import com.valbenia.mappingDefinition.DataMappingHelper;
import com.valbenia.mappingDefinition.DmsMappingDefinition_1_0;

public final class _cxs_checkState extends ManagerConditionRule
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
          // Unlike the input check, a missing row leaves the selection untouched and reports the
          // one-record error.
          aConditionContext.addErrorMessage( UiMessages.get_UITableEditor_Action_Qty_One_Error() );
          return false;
        }
        // Skip validation if not "purge".
        if (! adminContext.getMetadataUpdateMode().isPurgeColumn()  ) {
            return true;
        }
        
    	// TXS
    	String txsId = cxsRow.getString( DmsMappingDefinition_1_0._MappingDefinition_Cxs._TxsId );
    	// The table id is stored as a string and parsed to an int for the helper.
    	int txsIdAsInt = Integer.parseInt( txsId );
    	
        // STATE
        int state = cxsRow.get_int( DmsMappingDefinition_1_0._MappingDefinition_Cxs._State ); 

        // A null result means the purge is allowed.
        DataMappingError dataMappingError = DataMappingHelper.checkColumnCanBePurged( txsIdAsInt, state, repo );
        if (dataMappingError == null)
        	return true;
    	
        aConditionContext.addErrorMessage( dataMappingError.getCause() );
        if (dataMappingError.isFatal() ) 
        	aManagerContext.getTableManagerContext().getRecordsSelection().unselectAllRecords(); 
        return false;
    }
}
