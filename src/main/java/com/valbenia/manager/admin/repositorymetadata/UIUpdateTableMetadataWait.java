/*
 * Displays the waiting page of a table metadata update and gives it the request link of the
 * execute event. The page text and the title are picked by the same ordered test on the update
 * mode from the administration context. An HV auxiliary rename is tested first, then an HG or RM
 * table rename, then an HG purge. Every remaining mode gets the RM purge wording.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.rdb.dms.DmsUpdateMode;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

final class UIUpdateTableMetadataWait extends UIAbstractWaitPage
{
    @Override
    protected final String getRequestLink(
            ManagerContext aManagerContext,
            UIBuilder aBuilder)
    {
        // Returned to the base wait page as the request link of the table execute event.
        return aBuilder.getRequestLink( FSMRepositoryMetadata.EVENTS.table_record_updateMetadata_execute );
    }

    @Override
    protected final String getPageText(
            ManagerContext aManagerContext,
            UIBuilder aBuilder)
    {
        AdministrationContext administrationContext = aManagerContext.getAdministrationContext();
        DmsUpdateMode mode = administrationContext.getMetadataUpdateMode();

        UserMessageRef msg;
        // For hv auxiliary table
        if( mode.isRenameAuxiliaryTableForHV() ) {
            msg = AdminMessages.get_Admin_MappingDefinition_RenameAuxiliaryTable_Wait();
        }
        // For master table
        else if( mode.isRenameHGTable() || mode.isRenameRMTable() ) {
            // The HG and the RM renames share one message.
            msg = AdminMessages.get_Admin_MappingDefinition_RenameTable_Wait();
        } else {
            // For purging table
            if( mode.isPurgeHGTable() ) {
                msg = AdminMessages.get_Admin_MappingDefinition_PurgeHGTable_Wait();
            } else {
                msg = AdminMessages.get_Admin_MappingDefinition_PurgeRMTable_Wait();
            }
        }
        // The localized mode message and the generic please-wait message are joined with two HTML
        // line breaks. Only the second message goes through the display policy's
        // formatUserMessage.
        return aBuilder.getMessageLocalized( msg ) + "<br/><br/>" + aBuilder.getDisplayPolicy().formatUserMessage( EbxMessages.get__general_PleaseWait() );
    }

    @Override
    protected UIFormLabelSpec getTitle(
            ManagerContext aManagerContext,
            UIBuilder aBuilder,
            boolean aDoEscapeHTML)
    {
        AdministrationContext administrationContext = aManagerContext.getAdministrationContext();
        DmsUpdateMode mode = administrationContext.getMetadataUpdateMode();
        UserMessageRef msg;
        // For hv auxiliary table
        if( mode.isRenameAuxiliaryTableForHV() ) {
            // Keeps the same branch order as getPageText, so the title matches the text for every
            // mode.
            msg = AdminMessages.get_Admin_MappingDefinition_RenameAuxiliaryTable_Wait_Title();
        }
        // For master table.
        else if( mode.isRenameHGTable() || mode.isRenameRMTable() ) {
            msg = AdminMessages.get_Admin_MappingDefinition_RenameTable_Wait_Title();
        } else {
            // for purging table
            if( mode.isPurgeHGTable() ) {
                msg = AdminMessages.get_Admin_MappingDefinition_PurgeHGTable_Wait_Title();
            } else {
                msg = AdminMessages.get_Admin_MappingDefinition_PurgeRMTable_Wait_Title();
            }
        }
        return new UIFormLabelSpec( msg );
    }
}
