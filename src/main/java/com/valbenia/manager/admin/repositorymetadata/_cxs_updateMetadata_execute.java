/*
 * Runs the metadata update on the selected row by letting the update mode apply it with the new
 * column name from the administration context. Checker failures are shown and logged, and
 * operation failures are shown in the user's locale. After every attempt the record selection is
 * cleared and an associated sub-table, when one is found, is refreshed.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.Action;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.rdb.dms.DmsUpdateMode;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.mappingDefinition.DataMappingOperationCheckerException;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.OperationException;

final class _cxs_updateMetadata_execute extends ManagerActionRule implements Action
{
    @Override
    public final void execute(
            ActionContext aActionContext,
            ManagerContext aManagerContext)
    {
        AdministrationContext adminContext = aManagerContext.getAdministrationContext();
        Adaptation cxsRow = adminContext.getSelectedRow();
        // This return happens before the try block, so neither the selection clearing nor the
        // association refresh runs.
        if( cxsRow == null ) {
            aActionContext.addErrorMessage( UiMessages.get_UITableEditor_Action_Qty_One_Error() );
            return;
        }
        try {
            DmsUpdateMode mode = adminContext.getMetadataUpdateMode();
            String newNameOrNull = adminContext.getNewNameInDBForColumn();
            mode.updateMapping( cxsRow, newNameOrNull, aManagerContext.getRepository() );
        } catch( DataMappingOperationCheckerException exception ) {
            aActionContext.addErrorMessage( exception.getUserMessage() );
            // Only checker failures are logged; operation failures are shown but not logged.
            VM.log.persistenceError( "Error while updating metadata.", exception );
            return;
        } catch( OperationException e ) {
            // The operation message is rendered for the action's current locale and wrapped as an
            // error user message.
            aActionContext.addErrorMessage( UserMessage.createError( e.getMessageForLocale( aActionContext.getCurrentLocale() ) ) );
            return;
        } finally {
            // The finally block runs after success and after the returns in both catch blocks.
            TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();
            // A null table manager context skips the clearing.
            if (tableManagerContext != null) {
                tableManagerContext.getRecordsSelection().unselectAllRecords();
            }
            
            // The sub-table context is looked up from the UI builder of the action, and when it is
            // present the objects of its association are refreshed.
            SubTableManagerContext sncTableManagerContext = SncUtils.getSubTableManagerContext(_rulePackageBridge.getUIBuilder(aActionContext));
            
            if ( sncTableManagerContext != null) {
            	
            	AssociationLink association = sncTableManagerContext.getAssociation();
            	
            	SncUtils.refreshAssociatedObjects(association, sncTableManagerContext, aManagerContext);
            }
        }
    }
}
