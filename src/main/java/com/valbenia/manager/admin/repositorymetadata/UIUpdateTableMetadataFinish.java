/*
 * Shows the closing pop-up of a metadata update, whose title and text depend on whether the
 * validation context holds a global error. Without an error the text also depends on the update
 * mode held in the administration context. A purge of the HG or RM table gets the purge message,
 * and every other mode gets the rename message. The only button is a close link that fires the
 * same cancel event as the form's cancel button.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.rdb.dms.DmsUpdateMode;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Display a information pop-up at the end of the workflow of updating metadata.
 *
 */
final class UIUpdateTableMetadataFinish extends UIAbstractFormComponentInWorkspace
{

    @Override
    protected final UIFormLabelSpec getTitle(
            ManagerContext aManagerContext,
            UIBuilder aBuilder,
            boolean aDoEscapeHTML)
    {
        UserMessageRef messageRef;
        // Uses the same error test as doResponseInWorkspaceFormContent, so the title and the text
        // always agree on failure or success.
        boolean isErrorDetected = aBuilder.getValidationContext().hasGlobalErrors();
        if( isErrorDetected ) {
            messageRef = AdminMessages.get_Admin_MappingDefinition_Fail_Title();
        } else {
            messageRef = AdminMessages.get_Admin_MappingDefinition_UpdateMetadata_Finish_Title();
        }
        return new UIFormLabelSpec( messageRef );
    }

    @Override
    protected void doResponseInWorkspaceFormContent(
            ManagerContext aManagerContext,
            UIBuilder aBuilder)
    {
        UserMessageRef messageRef;
        boolean isErrorDetected = aBuilder.getValidationContext().hasGlobalErrors();
        if( isErrorDetected ) {
            messageRef = AdminMessages.get_Admin_MappingDefinition_Fail_Text();
        } else {
            DmsUpdateMode mode = aManagerContext.getAdministrationContext().getMetadataUpdateMode();
            // Either purge mode shares one finish message, and all other modes get the rename
            // text.
            if( mode.isPurgeHGTable() || mode.isPurgeRMTable() ) {
                messageRef = AdminMessages.get_Admin_MappingDefinition_PurgeMappedTable_Finish();
            } else {
                messageRef = AdminMessages.get_Admin_MappingDefinition_RenameTable_Finish();
            }
        }
        // The message is written as a single paragraph inside a text container div.
        aBuilder.add_cr().add( "<div class=\"" ).add( UICSSClasses.CONTAINER_WITH_TEXT ).add( "\">" );
        aBuilder.add( "<p>" );
        aBuilder.add( messageRef );
        aBuilder.add( "</p>" );
        aBuilder.add_cr().add( "</div>" );
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(
            ManagerContext aManagerContext,
            UIBuilder aBuilder)
    {
        UIFormBottomBarSpec bar = new UIFormBottomBarSpec();

        UIButtonSpecLink returnToData = new UIButtonSpecLink( UiMessages.get_UICommon_Button_Close(), FSMRepositoryMetadata.EVENTS.record_updateMetadata_cancel );
        // Added in place rather than as a back action, and it reuses the cancel event that the
        // form's cancel link fires.
        bar.addActionInplace( returnToData );

        return bar;
    }
}
