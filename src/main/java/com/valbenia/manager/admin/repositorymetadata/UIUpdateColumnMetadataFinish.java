/*
 * Renders the finish step of the column flow. The title and message depend first on whether the
 * validation context holds global errors, and on success on whether the mode is rename or purge. A
 * single Close button either links straight back to the data or fires the cancel event.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

final class UIUpdateColumnMetadataFinish extends UIAbstractFormComponentInWorkspace
{

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext webContext, UIBuilder builder,
            boolean doEscapeHTML)
    {

        // Global errors take precedence over the mode in both the title and the text.
        boolean hasErrors = builder.getValidationContext().hasGlobalErrors();
        UserMessageRef title = null;
        if (hasErrors)
        {
            title = AdminMessages.get_Admin_MappingDefinition_Fail_Title();
        }
        else
        {
            title = AdminMessages.get_Admin_MappingDefinition_UpdateMetadata_Finish_Title();
        }
        return new UIFormLabelSpec(title);
    }

    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext webContext, UIBuilder builder)
    {
        AdministrationContext adminContext = webContext.getAdministrationContext();

        boolean hasErrors = builder.getValidationContext().hasGlobalErrors();
        UserMessageRef msg = null;
        if (hasErrors)
        {
            msg = AdminMessages.get_Admin_MappingDefinition_Fail_Text();
        }
        else
        {
            // Same split as the title: rename gets its own message and any other mode gets the
            // purge message.
            if (adminContext.getMetadataUpdateMode().isRenameColumn())
            {
                msg = AdminMessages.get_Admin_MappingDefinition_RenameColumn_Finish();
            }
            else
            {
                msg = AdminMessages.get_Admin_MappingDefinition_PurgeColumn_Finish();
            }
        }
        // Raw HTML is appended directly to the builder, with the message inside one paragraph of a
        // text container.
        builder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        builder.add("<p>");
        builder.add(msg);
        builder.add("</p>");
        builder.add_cr().add("</div>");
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext webContext, UIBuilder builder)
    {
        AdministrationContext adminContext = webContext.getAdministrationContext();
        UIFormBottomBarSpec bar = new UIFormBottomBarSpec();
        UIButtonSpecLink returnToData = null;
        // In purge mode Close is a plain link to the selected node of the current instance, so it
        // does not fire the cancel event or run its action. In every other mode Close fires
        // record_updateMetadata_cancel.
        if (adminContext.getMetadataUpdateMode().isPurgeColumn())
        {
            // back to data table
            returnToData = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(),
                    builder.getLinkFactory().getLink(webContext.getCurrentInstance(),
                            webContext.getSelectedNodePath()));
        }
        else
        {
            returnToData = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(),
                    FSMRepositoryMetadata.EVENTS.record_updateMetadata_cancel);
        }
        bar.addActionInplace(returnToData);
        return bar;
    }
}
