/*
 * Wait page of the column flow. Its request link targets the execute event, which is how the state
 * machine leaves the wait state and runs the update. The text and title are chosen by rename
 * versus any other mode.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

final class UIUpdateColumnMetadataWait extends UIAbstractWaitPage
{

    @Override
    protected final String getRequestLink(ManagerContext webContext, UIBuilder builder)
    {
        // The only path to the column execute transition, so this event must match the one
        // registered on the wait state.
        return builder.getRequestLink(FSMRepositoryMetadata.EVENTS.cxs_record_updateMetadata_execute);
    }

    @Override
    protected final String getPageText(ManagerContext webContext, UIBuilder builder)
    {
        AdministrationContext administrationContext = webContext.getAdministrationContext();
        UserMessageRef msg = null;
        if (administrationContext.getMetadataUpdateMode().isRenameColumn())
        {
            msg = AdminMessages.get_Admin_MappingDefinition_RenameColumn_Wait();
        }
        else
        {

            msg = AdminMessages.get_Admin_MappingDefinition_PurgeColumn_Wait();
        }
        // The localised mode message is followed by two line breaks and then the general
        // please-wait text, formatted by the display policy.
        return builder.getMessageLocalized(msg) + "<br/><br/>"
                + builder.getDisplayPolicy()
                        .formatUserMessage(EbxMessages.get__general_PleaseWait());
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext webContext, UIBuilder builder,
            boolean doEscapeHTML)
    {
        AdministrationContext administrationContext = webContext.getAdministrationContext();
        UserMessageRef msg = null;
        if (administrationContext.getMetadataUpdateMode().isRenameColumn())
        {
            msg = AdminMessages.get_Admin_MappingDefinition_RenameColumn_Wait_Title();
        }
        else
        {
            // Any mode other than rename gets the purge wait title, matching getPageText.
            msg = AdminMessages.get_Admin_MappingDefinition_PurgeColumn_Wait_Title();
        }

        return new UIFormLabelSpec(msg);
    }
}
