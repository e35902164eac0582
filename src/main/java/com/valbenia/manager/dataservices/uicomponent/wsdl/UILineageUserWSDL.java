/*
 * Renders the lineage step that selects the user profile: a text paragraph, then one form row
 * bound to the user reference path, and a bottom bar whose only button submits the user-selection
 * event. Unlike the table-operations step, it never offers a back action, and it shares the same
 * lineage title.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.dataservices.context.DataServicesConstants;
import com.valbenia.manager.dataservices.fsm.DataServicesEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * UI to select the user profile used for the lineage.
 */
@SuppressWarnings(
{ "javadoc", "nls"})
public final class UILineageUserWSDL extends UIAbstractFormComponentInWorkspace
{

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext inContext, UIBuilder inBuilder, boolean inDoEscapeHTML)
    {
        return new UIFormLabelSpec(UIDataServicesMessages.get_Ds_Lineage());
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext inContext)
    {
        // Links to the data services introduction page rather than the lineage actions page used
        // by the table-operations step.
        return LinksToDocumentation.USER_DATASERVICE.USERDATASERVICE_INTRO;
    }

    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext inContext, UIBuilder anUIBuilder)
    {
        // The writer wraps both the context and the builder, which lets addFormRow render the
        // input for a schema path.
        UIComponentWriterInternal writer = new UIComponentWriterInternal(inContext,
                anUIBuilder);
        writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        writer.add("<p>")
        .add(UIDataServicesMessages.get_Ds_Lineage_SelectProfile())
        .add("</p>");
        writer.add("</div>");

        writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
        // The form row must sit between startTableFormRow and endTableFormRow inside the form-rows
        // container.
        writer.startTableFormRow();
        writer.addFormRow(DataServicesConstants._ds_lineage_userReferencePath);
        writer.endTableFormRow();
        writer.add("</div>");

    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext inContext, UIBuilder inBuilder)
    {
        UIFormBottomBarSpec uiFormFooter = new UIFormBottomBarSpec();
        UIButtonSpecSubmit nextButton = //
                UIButtonSpecBridge.newUIButtonSpecSubmit(
                        UiMessages.get_UICommon_Button_Next(),
                        DataServicesEventNames.dataServices_lineage_submitUser);
        // Marked as the default button, so it acts as the form's main submit action.
        nextButton.setDefaultButton(true);
        uiFormFooter.addActionForward(nextButton, true);
        return uiFormFooter;
    }

}
