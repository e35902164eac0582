/*
 * Renders the summary step of the lineage branch of the data services WSDL wizard. The content
 * method reads the DataServicesContext to show the chosen lineage profile, the data space and data
 * set, and the target namespace as a display-only row. It also lists each table with at least one
 * selected action, with those actions nested under it. The bottom bar offers a back link into the
 * lineage flow and a default button that raises the WSDL event.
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
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.List;
import java.util.SortedSet;

public final class UILineageSummaryWSDL extends UIAbstractFormComponentInWorkspace
{
    
    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext pContext, UIBuilder pWriter)
    {
        
        DataServicesContext dataServicesContext = pContext.getDataServicesContext();
        
        DisplayPolicyImpl displayPolicy = pWriter.getDisplayPolicy();
        
        pWriter.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");

        pWriter.add_cr()
               .add("<h3>")
               .add(UIDataServicesMessages.get_Ds_Data_Summary())
               .add("</h3>");
        
        pWriter.add_cr()
        .add("<p>")
        .add(UIDataServicesMessages.get_Ds_Lineage_Summary_SelectedProfile())
        .add("</p>");

        pWriter.add("<ul><li>");
        // The display policy formats the lineage user reference as a profile, and it is shown as
        // the only item of its list.
        pWriter.add(displayPolicy.formatProfile(dataServicesContext.getLineageUserReference()));
        pWriter.add("</li></ul>");
        
        
        pWriter.add_cr()
        .add("<p>")
        .add(UIDataServicesMessages.get_Ds_Data_Summary_SelectedDataModel())
        .add("</p>");
        
        AdaptationHome dataSpace = dataServicesContext.getDataSpace();
        Adaptation dataSet = dataServicesContext.getDataSet();

        pWriter.add("<ul>");
        // A data space that is a version gets the version message and any other gets the branch
        // message. Both are built around the label or name from the display policy.
        if (dataSpace.isVersion())
        {
            pWriter.add("<li>").add(EbxMessages.get_Basic_Home_Version(displayPolicy.getAdaptationHomeLabelOrName(dataSpace))).add("</li>");
        }
        else
        {
            pWriter.add("<li>").add(EbxMessages.get_Basic_Home_Branch(displayPolicy.getAdaptationHomeLabelOrName(dataSpace))).add("</li>");
        }
        
        pWriter.add("<li>").add(EbxMessages.get_Adaptation_LabelExtended(displayPolicy.getAdaptationLabelOrName(dataSet))).add("</li>");
        
        pWriter.add("</ul>");

        // Tables and operations
        pWriter.add_cr()
               .add("<p>")
               .add(UIDataServicesMessages.get_Ds_Data_Summary_SelectedTables())
               .add("</p>");
               
        pWriter.add_cr().add("<ul>");
        {
            // The context supplies every table along with an action set for each, and a table
            // appears only when its set is non-empty. Unlike the data summary page, this section
            // does not check whether the selection is a table operation, and no path strings are
            // parsed.
            List<TNode> tableList = dataServicesContext.getTableList();
            Nomenclature<String> operationsNomenclature = dataServicesContext.getOperationsNomenclature();
            for (TNode tableNode : tableList)
            {
                SortedSet<String> actions = dataServicesContext.getActionsForTable(tableNode);
                
                if (actions.isEmpty())
                {
                    //No selected action
                    continue;
                }
                
                // The table's li stays open until its nested ul of actions has been closed, which
                // keeps the nested list inside the item.
                pWriter.add("<li>").add(displayPolicy.getSchemaNodeLabelOrName(tableNode));
                
                pWriter.add("<ul>");
                // Actions come out in the sorted set's order, and each key is looked up in the
                // operations nomenclature to get its label. For example, with actions x and y
                // where only y is a known value, the table shows one nested item.
                for (String actionKey : actions)
                {
                    NomenclatureItem<String> actionItem = operationsNomenclature.findNomenclatureItemWithValue(actionKey);
                    // Keys with no matching item are skipped. If every key is unknown, the table's
                    // li is still written, with an empty nested list.
                    if (actionItem == null)
                    {
                        continue;
                    }
                    pWriter.add("<li>");
                    pWriter.add(actionItem.getDefaultLabel());
                    pWriter.add("</li>");
                }
                pWriter.add("</ul>");
                
                pWriter.add("</li>");
            }
        }
        pWriter.add_cr().add("</ul>");
        
        // Advanced configuration
        pWriter.add_cr()
        .add("<p>")
        .add(UIDataServicesMessages.get_Ds_Common_AdvancedConfiguration())
        .add("</p>");
        
        // The target namespace is shown the same way as on the data summary page: a display-only
        // widget with its preview button off, wrapped by startFormRow and endFormRow inside one
        // table form row block.
        UIComponentWriterInternal writer = new UIComponentWriterInternal(pContext, pWriter);
        
        writer.startTableFormRow();
        {
            UIDisplayValue widget = new UIDisplayValue(DataServicesConstants._ds_common_targetNamespacePath, pWriter.getValidationContext());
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
        // Back raises the lineage back event rather than the data one. Get WSDL raises the shared
        // WSDL event and is the default button.
        UIFormBottomBarSpec uiFormFooter = new UIFormBottomBarSpec();
        uiFormFooter.addActionBack(
                new UIButtonSpecLink(
                        UiMessages.get_UICommon_Button_Back(),
                        DataServicesEventNames.dataServices_lineage_back), true);
        UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
                UIDataServicesMessages.get_Ds_Button_GetWSDL(),
                DataServicesEventNames.dataServices_WSDL);
        nextButton.setDefaultButton(true);
                
        uiFormFooter.addActionForward(nextButton);
        return uiFormFooter;
    }

    /**
     * Ignores every parameter and uses the lineage message as the title.
     */
    @Override
    protected UIFormLabelSpec getTitle(ManagerContext pContext, UIBuilder pWriter, boolean pEscapeCell)
    {
        return new UIFormLabelSpec(UIDataServicesMessages.get_Ds_Lineage()); 
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext pContext)
    {
        return LinksToDocumentation.USER_DATASERVICE.USERDATASERVICE_ACTIONS_LINEAGE;
    }
}
