/*
 * Renders the main step of the column flow. It shows the selected row's column information, adds a
 * new-name input only in rename mode and titles the page by mode. The bottom bar offers Cancel,
 * plus Proceed when there are no global errors, which fires the column wait event.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.mappingDefinition.DataMappingHelperForUI;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIWidget;

final class UIUpdateColumnMetadata extends UIAbstractFormComponentInWorkspace
{

    @Override
    protected final void doResponseInWorkspaceFormContent(ManagerContext webContext,
            UIBuilder builder)
    {
        UIComponentWriterInternal writer = new UIComponentWriterInternal(builder);
        AdministrationContext administrationContext = webContext.getAdministrationContext();
        Adaptation cxsRow = administrationContext.getSelectedRow();
        // Without a selected row nothing is written, not even the table form row.
        if (cxsRow == null)
        {
            return;
        }
        Repository repository = builder.getRepository();
        // The start and end calls bracket both the column information and the optional rename
        // widget.
        writer.startTableFormRow();
        DataMappingHelperForUI.addColumnInformation(cxsRow, writer, repository);
        if (administrationContext.getMetadataUpdateMode().isRenameColumn())
        {
            // The widget is bound to the new column name path. The cast to MdwWidget throws
            // ClassCastException if newBestMatching returns another widget type.
            UIWidget referenceWidget = writer
                    .newBestMatching(AdministrationContext._cxs_newNameInDBForColumn_path);
            Mdw_Bridge.setTip(AdminMessages.get_Admin_MappingDefinition_RenameColumn_Input_Tip(),
                    (MdwWidget) referenceWidget);
            writer.addFormRow(referenceWidget);
        }
        writer.endTableFormRow();
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext webContext, UIBuilder builder,
            boolean doEscapeHTML)
    {
        AdministrationContext administrationContext = webContext.getAdministrationContext();
        UserMessage title = null;
        // Any mode other than rename gets the purge title.
        if (administrationContext.getMetadataUpdateMode().isRenameColumn())
        {
            title = AdminMessages.get_Admin_MappingDefinition_RenameColumn_Summary_Title();
        }
        else
        {
            title = AdminMessages.get_Admin_MappingDefinition_PurgeColumn_Summary_Title();
        }
        return new UIFormLabelSpec(title);
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext webContext, UIBuilder builder)
    {

        UIFormBottomBarSpec bar = new UIFormBottomBarSpec();
        UIButtonSpecLink returnToData = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
                FSMRepositoryMetadata.EVENTS.record_updateMetadata_cancel);
        bar.addActionBack(returnToData);
        // With global validation errors only Cancel is offered, so the flow cannot reach the wait
        // state from this page.
        if (!builder.getValidationContext().hasGlobalErrors())
        {

            UIButtonSpecSubmit next = UIButtonSpecBridge.newUIButtonSpecSubmit(
                    AdminMessages.get_Admin_ActionsOnDataSpaces_Button_Proceed(),
                    FSMRepositoryMetadata.EVENTS.cxs_record_updateMetadata_wait);
            bar.addActionForward(next, true);
        }
        return bar;
    }

}
