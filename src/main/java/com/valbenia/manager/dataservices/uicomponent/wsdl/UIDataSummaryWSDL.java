/*
 * Renders the read-only summary step of the data services WSDL wizard, shown before the WSDL is
 * requested. The content method reads the DataServicesContext to list the selected data space and
 * data set. For table operations it also lists the chosen tables and operations, and it then shows
 * the target namespace as a display-only form row. The bottom bar offers a back link and a default
 * submit button, which raise the wizard events for going back and for producing the WSDL.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIDisplayValue;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.dataservices.context.DataServicesConstants;
import com.valbenia.manager.dataservices.context.DataServicesContext;
import com.valbenia.manager.dataservices.fsm.DataServicesEventNames;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.Iterator;
import java.util.List;

public final class UIDataSummaryWSDL extends UIAbstractFormComponentInWorkspace
{
    
    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext pContext, UIBuilder pWriter)
    {
        // Every selection shown below is read from this context, and nothing on this page writes
        // to it.
        DataServicesContext dataServicesContext = pContext.getDataServicesContext();
        
        // Opens the text container div. Every branch below writes inside it, and the last line of
        // the method closes it, so the markup stays balanced only if the method runs to the end.
        pWriter.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");

        pWriter.add_cr()
               .add("<h3>")
               .add(UIDataServicesMessages.get_Ds_Data_Summary())
               .add("</h3>");
        
        pWriter.add_cr()
        .add("<p>")
        .add(UIDataServicesMessages.get_Ds_Data_Summary_SelectedDataModel())
        .add("</p>");
        
        AdaptationHome dataSpace = dataServicesContext.getDataSpace();
        Adaptation dataSet = dataServicesContext.getDataSet();

        pWriter.add("<ul>");

        DisplayPolicyImpl displayPolicy = pWriter.getDisplayPolicy();
        // A data space that is a version is labelled with the version message, and any other with
        // the branch message. Both wrap the label or name from the display policy and are added
        // through addSafeInnerHTML.
        if (dataSpace.isVersion())
        {
            pWriter.add("<li>").addSafeInnerHTML(EbxMessages.get_Basic_Home_Version(displayPolicy.getAdaptationHomeLabelOrName(dataSpace))).add("</li>");
        }
        else
        {
            pWriter.add("<li>").addSafeInnerHTML(EbxMessages.get_Basic_Home_Branch(displayPolicy.getAdaptationHomeLabelOrName(dataSpace))).add("</li>");
        }
        
        pWriter.add("<li>").add(EbxMessages.get_Adaptation_LabelExtended(displayPolicy.getAdaptationLabelOrName(dataSet))).add("</li>");
        
        pWriter.add("</ul>");

        // Tables and operations are summarised only for table operations. Otherwise the page goes
        // straight from the data set to the advanced configuration.
        if (dataServicesContext.isTableOperation())
        {
            pWriter.add_cr()
            .add("<p>")
            .add(UIDataServicesMessages.get_Ds_Data_Summary_SelectedTables())
            .add("</p>");

            pWriter.add_cr().add("<ul>");

            TNode dataSetRootNode = (TNode) dataSet.getSchemaNode();
            List<String> selectedTablesPath = dataServicesContext.getSelectedTablesPath();

            // Tables are listed in the order in which the context stores their path strings. Each
            // string is parsed to a Path and resolved against the data set's root schema node, and
            // that node gives the label.
            for (String selectedTablesPathString : selectedTablesPath)
            {
                Path tablePath = Path.parse(selectedTablesPathString);
                TNode tableNode = dataSetRootNode.getTNode(tablePath);
                pWriter.add_cr().add("<li>");

                pWriter.add(displayPolicy.getSchemaNodeLabelOrName(tableNode));
                
                pWriter.add_cr().add("</li>");
            }
            pWriter.add_cr().add("</ul>");
            
            pWriter.add_cr()
            .add("<p>")
            .add(UIDataServicesMessages.get_Ds_Data_Summary_SelectedOperations())
            .add("</p>");

            List<String> selectedOperations = dataServicesContext.getSelectedOperations();
            Nomenclature<String> operationsNomenclature = dataServicesContext.getOperationsNomenclature();

            pWriter.add_cr().add("<ul>");

            // The loop walks the nomenclature, not the selection, so the list follows the
            // nomenclature's order and a selected value missing from the nomenclature is never
            // shown. For example, selections y then x, with nomenclature items x and y, list x
            // first and then y.
            Iterator<NomenclatureItem<String>> iterator = operationsNomenclature.getItemsIterator();
            while (iterator.hasNext())
            {
                NomenclatureItem<String> operationKey = iterator.next();
                if (selectedOperations.contains(operationKey.getValue()))
                {
                    pWriter.add("<li>").add(operationKey.getDefaultLabel()).add("</li>");
                }
            }
            pWriter.add_cr().add("</ul>");
            
        }
        // The helper wraps the same context and builder, so its form rows go into the same output
        // as the raw markup written above.
        UIComponentWriterInternal writer = new UIComponentWriterInternal(pContext, pWriter);

        // Advanced configuration
        pWriter.add_cr()
        .add("<p>")
        .add(UIDataServicesMessages.get_Ds_Common_AdvancedConfiguration())
        .add("</p>");
        
        // The display widget is rendered between startFormRow and endFormRow, so its value lands
        // inside the row labelled by the namespace path. That pair must sit inside the table form
        // row block.
        writer.startTableFormRow();
        {
            UIDisplayValue widget = new UIDisplayValue(DataServicesConstants._ds_common_targetNamespacePath, pWriter.getValidationContext());
            // With the preview button turned off, the row shows only the namespace value itself.
            widget.setPreviewButtonDisplayable(false);
            writer.startFormRow(DataServicesConstants._ds_common_targetNamespacePath);
            widget.doResponse(pWriter);
            writer.endFormRow();
            
        }
        writer.endTableFormRow();
        
        pWriter.add("</div>");
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext pContext, UIBuilder pWriter)
    {
        // Back raises the data back event. The submit button raises the WSDL event and is marked
        // as the form's default button.
        UIFormBottomBarSpec uiFormFooter = new UIFormBottomBarSpec();
        uiFormFooter.addActionBack(
                new UIButtonSpecLink(
                        UiMessages.get_UICommon_Button_Back(),
                        DataServicesEventNames.dataServices_data_back), true);
        
        UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
                        UIDataServicesMessages.get_Ds_Button_GetWSDL(),
                        DataServicesEventNames.dataServices_WSDL);
        nextButton.setDefaultButton(true);
                
        uiFormFooter.addActionForward(nextButton);
        return uiFormFooter;
    }

    /**
     * Ignores its parameters and shows the data message, the same title used by the table
     * selection page.
     */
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
}
