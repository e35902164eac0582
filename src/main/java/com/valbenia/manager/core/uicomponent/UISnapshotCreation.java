/*
 * Renders the form that creates a snapshot of the current home. The title names that home. The
 * content writes a text block, then a table of two form rows: a name widget carrying a tip, and a
 * documentation field, both taken from DataSpaceContext paths. The bottom bar holds a cancel link
 * on the back side and a default submit button on the forward side. The documentation link is left
 * out when the functional category is the modeling workflow.
 */
package com.valbenia.manager.core.uicomponent;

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
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIWidget;

public final class UISnapshotCreation extends UIAbstractFormComponentInWorkspace
{
// Title and link to documentation

    @Override
    protected UIFormLabelSpec getTitle(
        ManagerContext managerContext,
        UIBuilder ucw,
        boolean quoteValues)
    {
        // getLabelOrNameAsUserMessage yields the home's label, or its name when it has none, so
        // the title always names the home.
        return new UIFormLabelSpec(UiMessages.get_UISnapshotCreation_Title(managerContext.getCurrentHome().getLabelOrNameAsUserMessage()));
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext context)
    {
        // A null return means no documentation link is shown; every other category gets the user
        // dataspace snapshot page.
        if (context.getFunctionalCategory().isModelingWorkflow())
        {
            return null;
        }
        return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_SNAPSHOT;
    }

// Workspace form content

    @Override
    public void doResponseInWorkspaceFormContent(
        ManagerContext context,
        UIBuilder builder)
    {
        // Instantiate writer
        final UIComponentWriterInternal writer = new UIComponentWriterInternal(context, builder);

        // Create the message
        // -------------------------------------------------------------------------------
        writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        // A subtitle heading and one paragraph, inside the CONTAINER_WITH_TEXT div opened just
        // above.
        writer.add("<h3>");
        writer.add(UiMessages.get_UISnapshotCreation_SubTitle());
        writer.add("</h3>");
        writer.add("<p>");
        writer.add(UiMessages.get_UISnapshotCreation_Text());
        writer.add("</p>");
        writer.add("</div>");
        // -------------------------------------------------------------------------------

        // Instantiates form rows
        // -------------------------------------------------------------------------------
        //   - Defines the form rows
        writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
        //   - Start table
        writer.startTableFormRow();
        //   - Define the input widget
        final UIWidget identifierWidget = writer.newBestMatching(DataSpaceContext._snapshotCreation_Name_Path);
        // The name widget is built with newBestMatching so the tip can be set before the row is
        // added. setTip takes an MdwWidget, so the cast relies on newBestMatching returning one.
        // The tip reuses the reference comment message of the dataset tree creation step.
        Mdw_Bridge.setTip(UiMessages.get_UIAdaptationTreeCreationFinalStep_Ok_Reference_Comment(), (MdwWidget)identifierWidget);
        //   - Add the widgets
        writer.addFormRow(identifierWidget);
        // The documentation row is added by path, so the writer picks the widget itself; the path
        // comes from the home creation part of DataSpaceContext.
        writer.addFormRow(DataSpaceContext._homeCreation_Documentation_Path);
        //   - End table
        writer.endTableFormRow();
        //   - Close the form rows
        writer.add("</div>");
        // -------------------------------------------------------------------------------
    }

// Form bottom bar

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder builder)
    {
        final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
        // Submit fires submitVersionCreationWait and is marked as the default button.
        final UIButtonSpec submit = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIDataSpaceCreation_SubmitButton(),
                                                     MainEventNames.submitVersionCreationWait);
        submit.setDefaultButton(true);
        final UIButtonSpecLink cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
                                                                          MainEventNames.cancelVersionCreation);
        // Cancel goes in the back slot and submit in the forward slot, so the two sit at opposite
        // ends of the bar.
        footer.addActionBack(cancel);
        footer.addActionForward(submit);
        return footer;
    }

}
