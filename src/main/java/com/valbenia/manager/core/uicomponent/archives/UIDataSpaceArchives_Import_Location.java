/*
 * Renders the first import step. A heading names the current home, and a drop-down picks the
 * archive location, bound to the path the change-set step later reads. The bottom bar offers a
 * forward submit only when the data space context reports existing archive files. Cancel is always
 * present. Forward submits archive_import_searchDifferences, and cancel links to the selected
 * home.
 */
package com.valbenia.manager.core.uicomponent.archives;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIDataSpaceArchives_Import_Location extends UIAbstractFormComponentInWorkspace {

    @Override
    protected LinkToDocumentation getLinkToDocumentation(
            final DocumentationContext aDocumentationContext) {
        // Points the contextual help at the data space import actions page.
        return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_ACTIONS_IMPORT;
    }

    @Override
    protected UIFormLabelSpec getTitle(
            final ManagerContext aManagerContext,
            final UIBuilder anUIBuilder,
            final boolean asContextualDocumentation) {
        return new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Import_Title());
    }

    @Override
    public void doResponseInWorkspaceFormContent(
            final ManagerContext aManagerContext,
            final UIBuilder anUIBuilder) {
        // Instantiate writer for UI generation
        final UIComponentWriterInternal uiComponentWriter = new UIComponentWriterInternal(
                aManagerContext,
                anUIBuilder);

        // Label
        uiComponentWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        uiComponentWriter.add("<h3>");
        // The heading names the current home by label or name. Note that the cancel link below
        // uses the selected home instead.
        uiComponentWriter.addSafeInnerHTML(UiMessages
                .get_UIDataSpace_Archive_Main_Import_Label(aManagerContext.getCurrentHome()
                        .getLabelOrNameAsUserMessage()));
        uiComponentWriter.add("</h3>");
        uiComponentWriter.add("</div>");

        // Archive location to import
        uiComponentWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS)
                .add("\">");
        uiComponentWriter.startTableFormRow();
        {
            // The chosen location is stored at this path and read back as the archive path by the
            // change-set step.
            uiComponentWriter.addFormRow(uiComponentWriter
                    .newDropDownList(DataSpaceContext._archiveLocationForImport_Path));
        }
        uiComponentWriter.endTableFormRow();
        uiComponentWriter.add("</div>");
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(
            final ManagerContext aManagerContext,
            final UIBuilder anUIBuilder) {
        // Instantiate UI specs
        final UIFormBottomBarSpec uiFormBottomBarSpec = new UIFormBottomBarSpec();

        // Get branch context
        final DataSpaceContext theBranchContext = aManagerContext.getDataSpaceContext();

        // Forward button
        if (theBranchContext.hasExistingArchiveFiles()) {
            UserMessage theForwardButtonLabel = UiMessages.get_UIDataSpace_Archive_Import_Button();
            // Same label rule as the change-set step: Next when the change set is included,
            // otherwise the import label.
            if (theBranchContext.isImportIncludesChangeSet()) {
                theForwardButtonLabel = UiMessages.get_UICommon_Button_Next();
            }
            final UIButtonSpec forwardButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
                    theForwardButtonLabel,
                    MainEventNames.archive_import_searchDifferences);
            forwardButton.setDefaultButton(true);
            uiFormBottomBarSpec.addActionForward(forwardButton, true);
        }

        // Cancel button
        final String theCancelLink = anUIBuilder.getLinkFactory().getLink(
                MainEventNames.archive_selectLocation_cancel,
                aManagerContext.getSelectedFunctionalCategory(),
                aManagerContext.getSelectedHome().getKey());
        final UIButtonSpecLink cancelButton = new UIButtonSpecLink(
                UiMessages.get_UICommon_Button_Cancel(),
                theCancelLink);
        uiFormBottomBarSpec.addActionBack(cancelButton);

        // Return UI specs
        return uiFormBottomBarSpec;
    }
}
