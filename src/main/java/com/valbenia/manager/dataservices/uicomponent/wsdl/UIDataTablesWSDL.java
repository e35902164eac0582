/*
 * Renders the data step of the data services WSDL wizard, where the user picks tables and
 * operations. The form content lays out two checkbox groups, bound to the table paths and the
 * operation paths in the data services schema. The bottom bar lets the user go back or submit the
 * choices with a default Next button. The title and the documentation link are the same as on the
 * data summary step.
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
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIDataTablesWSDL extends UIAbstractFormComponentInWorkspace
{
    
    @Override
    protected UIFormLabelSpec getTitle(ManagerContext pContext, UIBuilder pWriter, boolean pEscapeCell)
    {
        return new UIFormLabelSpec(UIDataServicesMessages.get_Ds_Data()); 
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext pContext)
    {
        return LinksToDocumentation.USER_DATASERVICE.USERDATASERVICE_ACTIONS_DATA;
    }

    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext pContext, UIBuilder pWriter)
    {
        // One helper writes both the raw container markup and the form rows, so both go into the
        // same output in order.
        UIComponentWriterInternal writer = new UIComponentWriterInternal(pContext, pWriter);
        
        writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
        
        // Both checkbox groups share one table form row block so they line up as rows of a single
        // form, with tables placed before operations.
        writer.startTableFormRow();
        {
    
            writer.addFormRow(writer.newCheckBoxGroup(DataServicesConstants._ds_data_tablesPath));
            
            writer.addFormRow(writer.newCheckBoxGroup(DataServicesConstants._ds_data_operationsPath));
            
        }
        writer.endTableFormRow();
        
        writer.add("</div>");
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext pContext, UIBuilder pWriter)
    {
        UIFormBottomBarSpec uiFormFooter = new UIFormBottomBarSpec();
        uiFormFooter.addActionBack(
                new UIButtonSpecLink(
                        UiMessages.get_UICommon_Button_Back(),
                        DataServicesEventNames.dataServices_data_back), true);
        
        // Next raises the event that submits the selected table nodes, not the WSDL event used on
        // the summary pages. It is also the default button.
        UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
                UiMessages.get_UICommon_Button_Next(),
                        DataServicesEventNames.dataServices_data_submitTablesNodes);
        nextButton.setDefaultButton(true);
                
        uiFormFooter.addActionForward(nextButton, true);
        return uiFormFooter;
    }
}
