/*
 * Builds the input form for a table metadata update on the row selected in the administration
 * context. It shows the table information and, unless the mode is a purge, a field for the new
 * database table name whose tip gives the required name prefix. The title and the bottom bar are
 * chosen from the same update mode. That mode and the selected row must already be stored in the
 * context, as the select-mode condition in this package does. A mapping check failure while the
 * form is built is shown as an error and clears the record selection.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.rdb.dms.DmsUpdateMode;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.mappingDefinition.DataMappingHelper;
import com.valbenia.mappingDefinition.DataMappingHelperForUI;
import com.valbenia.mappingDefinition.DataMappingOperationCheckerException;
import com.valbenia.mappingDefinition.DmsMappingDefinition_1_0;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIWidget;

final class UIUpdateTableMetadata extends UIAbstractFormComponentInWorkspace
{

    @Override
    protected final void doResponseInWorkspaceFormContent(
            ManagerContext aManagerContext,
            UIBuilder aBuilder)
    {
        UIComponentWriterInternal writer = new UIComponentWriterInternal( aBuilder );
        AdministrationContext adminContext = aManagerContext.getAdministrationContext();
        Adaptation tableRow = adminContext.getSelectedRow();
        // Without a selected row the form content stays empty.
        if( tableRow == null )
            return;

        Repository repo = aBuilder.getRepository();
        DmsUpdateMode mode = adminContext.getMetadataUpdateMode();
        // Action only for table.
        if( mode.isForColumn() ) {
            return;
        }
        // True for renaming the HG table or the HV auxiliary table and for purging the HG table.
        // Together with isRenameRMTable it tells getPrefix which prefix applies; for example, a
        // master RM rename passes false and true.
        boolean hasHVRenamedTable = mode.isRenameHGTable() || mode.isRenameAuxiliaryTableForHV() || mode.isPurgeHGTable();
        // Either purge mode gets no new-name input below, only the table information.
        boolean isPurge = mode.isPurgeHGTable() || mode.isPurgeRMTable();

        try {
            writer.startTableFormRow();
            DataMappingHelperForUI.addTableInformation( tableRow, mode, writer, repo );
            // The table id is stored as a string in the row and is parsed because getPrefix takes
            // an int.
            String txsIdStr = tableRow.getString( DmsMappingDefinition_1_0._MappingDefinition_Txs._XsId );
            int txsId = Integer.parseInt( txsIdStr );
            if( !isPurge ) {
                String prefix = DataMappingHelper.getPrefix( aManagerContext.getRepository(), hasHVRenamedTable, mode.isRenameRMTable(), txsId );
                UIWidget w = writer.newBestMatching( AdministrationContext._table_newNameInDBForTable_path );
                // The tip shows the prefix converted to the identifier case used by the
                // repository. The cast requires the widget from newBestMatching to be an
                // MdwWidget, otherwise a ClassCastException is thrown.
                Mdw_Bridge.setTip( AdminMessages.get_Admin_MappingDefinition_RenameTable_Input_Tip( DataMappingHelperForUI.convertCaseForIdentifier( prefix, repo ) ), (MdwWidget)w );
                writer.addFormRow( w );
            }
            writer.endTableFormRow();
        } catch( DataMappingOperationCheckerException exception ) {
            // Failures from addTableInformation or getPrefix land here: the checker's user message
            // is shown and every selected record is unselected.
            aBuilder.addErrorMessage( exception.getUserMessage() );
            aManagerContext.getTableManagerContext().getRecordsSelection().unselectAllRecords();
        }
    }

    @Override
    protected UIFormLabelSpec getTitle(
            ManagerContext aManagerContext,
            UIBuilder aBuilder,
            boolean doEscapeHTML)
    {
        AdministrationContext adminContext = aManagerContext.getAdministrationContext();
        DmsUpdateMode mode = adminContext.getMetadataUpdateMode();
        // Only consulted after both purge checks, so a purge mode never gets a rename title.
        boolean isMaster = mode.isRenameMasterTable();

        UserMessage title;
        // Purge checks come first, and any mode that is neither a purge nor a master rename gets
        // the auxiliary-table rename title.
        if( mode.isPurgeHGTable() )
            title = AdminMessages.get_Admin_MappingDefinition_PurgeHGTable_Summary_Title();
        else if( mode.isPurgeRMTable() ) 
            title = AdminMessages.get_Admin_MappingDefinition_PurgeRMTable_Summary_Title();
        else if( isMaster )
            title = AdminMessages.get_Admin_MappingDefinition_RenameTable_Summary_Title();
        else
            title = AdminMessages.get_Admin_MappingDefinition_RenameAuxiliaryTable_Summary_Title();

        return new UIFormLabelSpec( title );
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(
            ManagerContext aManagerContext,
            UIBuilder aBuilder)
    {
        UIFormBottomBarSpec bar = new UIFormBottomBarSpec();

        UIButtonSpecLink returnToData = new UIButtonSpecLink( UiMessages.get_UICommon_Button_Cancel(), FSMRepositoryMetadata.EVENTS.record_updateMetadata_cancel );
        bar.addActionBack( returnToData );

        // The proceed button, which fires the wait event, is only offered when the validation
        // context holds no global error; otherwise cancel is the only action.
        if( !aBuilder.getValidationContext().hasGlobalErrors() ) {
            UIButtonSpecSubmit proceed = UIButtonSpecBridge.newUIButtonSpecSubmit( AdminMessages.get_Admin_ActionsOnDataSpaces_Button_Proceed(), FSMRepositoryMetadata.EVENTS.table_record_updateMetadata_wait );
            bar.addActionForward( proceed, true );
        }
        return bar;
    }
}
