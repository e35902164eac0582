/*
 * Form page for creating a child dataspace under the current home. The body starts with a text
 * block: a subtitle naming the parent, a description and advice. Then come form rows for name,
 * owner and documentation, bound to DataSpaceContext paths. The footer has a cancel link that
 * sends cancelChildBranchCreation and a default submit button that sends submitChildBranchCreation
 * with the entered values.
 */
package com.valbenia.manager.dataSpaces.uicomponent;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIWidget;

/**
 * Slave Dataspaces - Create a slave dataspace.
 */
public final class UIDataSpaceCreation extends UIAbstractFormComponentInWorkspace
{

    @Override
    protected UIFormLabelSpec
    getTitle(ManagerContext context, UIBuilder builder, boolean readOnly)
    {
        UIFormLabelSpec title = new UIFormLabelSpec(UiMessages.get_UIDataSpaceCreation_Title());
        return title;
    }

    @Override
    protected LinkToDocumentation
    getLinkToDocumentation(DocumentationContext context)
    {
        return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_CREATE;
    }
    
    @Override
    protected void
    doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder builder)
    {
        UIComponentWriterInternal writer = new UIComponentWriterInternal(context, builder);
        // This uses the current home, not the selected home; its label is what the subtitle shows
        // as the parent.
        AdaptationHome selectedHome = context.getCurrentHome();
        
        writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        {
            writer.add("<h3>");
            {
                UserMessageRef mess = UiMessages.get_UIDataSpaceCreation_Subtitle(selectedHome.getLabelOrNameAsUserMessage());
                // The subtitle is written with addSafeInnerHTML; the other two texts below go
                // through add.
                writer.addSafeInnerHTML(mess);
            }
            writer.add("</h3>");
            
            writer.add("<p>");
            {
                UserMessageRef text = UiMessages.get_UIDataSpaceCreation_Text();
                writer.add(text);
            }
            writer.add("</p>");
            
            writer.add("<p>");
            {
                UserMessageRef text = UiMessages.get_UIDataSpaceCreation_Advice();
                writer.add(text);
            }
            writer.add("</p>");
        }
        writer.add("</div>");
        
        writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
        {
            writer.startTableFormRow();
            {
                // The name widget is built on its own so a tip can be attached before the row is
                // added. Mdw_Bridge.setTip needs it cast to MdwWidget.
                UIWidget nameWidget = writer.newBestMatching(DataSpaceContext._dataSpaceCreation_Name_Path);
                Mdw_Bridge.setTip(UiMessages
                    .get_UIAdaptationTreeCreationFinalStep_Ok_Reference_Comment(), (MdwWidget) nameWidget);
                writer.addFormRow(nameWidget);
                // Owner and documentation rows are added by path alone, so each uses whatever
                // widget the writer picks for it.
                writer.addFormRow(DataSpaceContext._dataSpaceCreation_Owner_Path);
                writer.addFormRow(DataSpaceContext._homeCreation_Documentation_Path);
            }
            writer.endTableFormRow();
        }
        writer.add("</div>");
    }
    
    @Override
    protected UIFormBottomBarSpec
    getFormBottomBarSpec(ManagerContext context, UIBuilder builder)
    {
        // Create footer
        UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
        
        // A cancel button
        UIButtonSpecLink cancel =
            new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
                DataSpacesEventNames.cancelChildBranchCreation);
        // A submit button posts the name, owner and documentation fields together with the
        // creation event.
        UIButtonSpecSubmit createButton =
            UIButtonSpecBridge.newUIButtonSpecSubmit(
                UiMessages.get_UIDataSpaceCreation_SubmitButton(),
                DataSpacesEventNames.submitChildBranchCreation);

        // Marked as the form's default button, unlike the cancel link.
        createButton.setDefaultButton(true);
        
        // Add buttons
        footer.addActionBack(cancel);
        // Cancel is a plain link, so the fields typed into the form are not posted when it is
        // used.
        footer.addActionForward(createButton);
        
        return footer;
    }
}
