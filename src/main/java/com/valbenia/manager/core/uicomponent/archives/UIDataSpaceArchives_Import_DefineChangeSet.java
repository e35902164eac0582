/*
 * Renders the import step that shows the archive chosen in the location step and asks whether to
 * include a change set. It then builds a bottom bar with forward, back and cancel actions. The
 * form content reads the archive path from the validation context and the minimal-content flag
 * from the data space context. Both values shape the heading and whether the change-set row is
 * visible. The forward label and the cancel target are derived from the data space context and the
 * selected home when the bar is built.
 */
package com.valbenia.manager.core.uicomponent.archives;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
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

public final class UIDataSpaceArchives_Import_DefineChangeSet extends
        UIAbstractFormComponentInWorkspace {

    @Override
    protected UIFormLabelSpec getTitle(
            final ManagerContext aManagerContext,
            final UIBuilder anUIBuilder,
            final boolean asContextualDocumentation) {
        // Same title message as the location step, so both import screens carry one heading.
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

        // Get minimal transfer content
        final boolean doTransferMinimalContent = aManagerContext.getDataSpaceContext()
                .isImportingWithMinimalContent();

        // Archive path
        uiComponentWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        // Reads the value bound to the same path that the location step's drop-down edits, so this
        // is the archive the user picked there.
        final String archivePath = anUIBuilder
                .getValidationContext()
                .getString(DataSpaceContext._archiveLocationForImport_Path);
        // Minimal content gets an info-styled paragraph with the change-set-only message;
        // otherwise an h3 heading is used. Both messages receive the archive path as their
        // argument.
        if (doTransferMinimalContent) {
            uiComponentWriter.add("<p class=\"")
                    .add(UICSSClasses.TEXT.INFO)
                    .add(" ")
                    .add(UICSSClasses.ICONS.INFO)
                    .add("\">");
            uiComponentWriter.addSafeInnerHTML(UiMessages
                    .get_UIDataSpace_Archive_Import_ChangeSetOnly_Title(archivePath));
            uiComponentWriter.add("</p>");
        } else {
            uiComponentWriter.add("<h3>");
            uiComponentWriter.addSafeInnerHTML(UiMessages
                    .get_UIDataSpace_Archive_Import_ChangeSet_Title(archivePath));
            uiComponentWriter.add("</h3>");
        }
        uiComponentWriter.add("</div>");

        // Include change set option, hidden when importing minimal content
        uiComponentWriter.add("<div");
        uiComponentWriter.add(" class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\"");
        // The row is still written and only hidden with inline CSS, so the field stays in the page
        // markup while the user cannot see or change it.
        if (doTransferMinimalContent) {
            uiComponentWriter.add(" style=\"display: none;\"");
        }
        uiComponentWriter.add(">");
        // The form row is written between the start and end calls, the same pairing the location
        // step uses around its drop-down.
        uiComponentWriter.startTableFormRow();
        {
            uiComponentWriter.addFormRow(DataSpaceContext._import_includeChangeSet_Path);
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
        UserMessage theForwardButtonLabel = UiMessages.get_UIDataSpace_Archive_Import_Button();
        // The flag is read from the data space context when the bar is built. If it is set, the
        // label becomes Next instead of the import label. The submitted event is the same in both
        // cases.
        if (theBranchContext.isImportIncludesChangeSet()) {
            theForwardButtonLabel = UiMessages.get_UICommon_Button_Next();
        }
        final UIButtonSpec forwardButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
                theForwardButtonLabel,
                MainEventNames.archive_import_submitFinalStep_wait);
        // Marks this submit as the form's default action.
        forwardButton.setDefaultButton(true);
        uiFormBottomBarSpec.addActionForward(forwardButton, true);

        // Back button
        final UIButtonSpecLink backButton = new UIButtonSpecLink(
                UiMessages.get_UICommon_Button_Back(),
                MainEventNames.archive_import_selectLocation_back);
        // Goes back to the location selection through a link event, not a form submit.
        uiFormBottomBarSpec.addActionBack(backButton, true);

        // Cancel button
        final HesLinkFactory linkFactory = anUIBuilder.getLinkFactory();
        final AdaptationHome selectedHome = aManagerContext.getSelectedHome();
        final String theCancelLink;
        // A version is never used directly as the cancel target; it is resolved to a branch key
        // first. For an initial version with branch children [B1, B2], the key of B1 is used. For
        // any other version, the key of its parent branch is used. This requires an initial
        // version to have at least one branch child, since get(0) is called without a check.
        if (selectedHome.isVersion()) {
            theCancelLink = linkFactory.getLink(MainEventNames.archive_selectLocation_cancel,
                    aManagerContext.getSelectedFunctionalCategory(),
                    selectedHome.isInitialVersion() ? ((AdaptationHome) selectedHome
                            .getBranchChildren().get(0)).getKey() : selectedHome
                            .getParentBranch().getKey());
        } else {
            // A home that is not a version is its own cancel target.
            theCancelLink = linkFactory.getLink(MainEventNames.archive_selectLocation_cancel,
                    aManagerContext.getSelectedFunctionalCategory(), selectedHome.getKey());
        }
        final UIButtonSpecLink cancelButton = new UIButtonSpecLink(
                UiMessages.get_UICommon_Button_Cancel(),
                theCancelLink);
        // Cancel is added as a second back action, after Back and without the boolean argument.
        uiFormBottomBarSpec.addActionBack(cancelButton);

        // Return UI specs
        return uiFormBottomBarSpec;
    }
}
