/*
 * Form shown after publication that lets the user create a dataset from the published model. It
 * writes a description and rows for the dataspace name, dataset name and documentation. When there
 * is a source to copy from, it adds a copy option whose radio button shows or hides the source
 * rows through generated JavaScript. For an ordinary publication, the user picks a source
 * publication, and that publication's datasets are reloaded by AJAX into a container div. For a
 * schema in a module, only a source dataset row is offered.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.CfContent;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

import java.util.List;

public final class DmvUIDataModelPublication_publish_dataSetCreation extends UIAbstractFormComponentInWorkspace
{
    /**
     * These ids are set on rendered rows and divs and are also looked up in the generated script,
     * so each must stay the same in both places. The function name is emitted in its definition,
     * in the radio group's change action and in the initial hide call.
     */
    private static final String SOURCE_PUBLICATION_FORM_ROW_ID = "sourcePublicationInformation";
    private static final String SOURCE_DATASET_FORM_ROW_ID = "sourceDataSetInformation";
    private static final String SOURCE_DATASET_SELECTOR_CONTAINER_ID = "sourceDataSetReference";
    private static final String DISPLAY_SOURCE_DATASET_JS_FN_NAME = "displaySourceDataSetPart";

    @Override
    protected UIFormLabelSpec getTitle( ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML )
    {
        return new UIFormLabelSpec( DMAMessages.get_Dma_Service_GenerateModel_Title() );
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation( DocumentationContext aDocumentationContext )
    {
        return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
    }

    @Override
    protected void doResponseInWorkspaceFormContent( ManagerContext aContext, UIBuilder aBuilder )
    {
        
        UIComponentWriterInternal writer = new UIComponentWriterInternal(aContext, aBuilder);
        
        //Add page description
        writer.add("<div class=\""+UICSSClasses.CONTAINER_WITH_TEXT+"\">");
        writer.add("<h3>");
        writer.add(DMAMessages.get_Dma_Service_CreateModelInstance_Title());
        writer.add("</h3>");
        writer.add("<p>");
        writer.add(DMAMessages.get_Dma_Service_CreateModelInstance_Text_Line1());
        writer.add("</p>");
        writer.add("<p>");
        writer.add(DMAMessages.get_Dma_Service_CreateModelInstance_Text_Line2());
        writer.add("</p>");
        writer.add("</div>");

        DataModelPublicationContext publicationContext = aContext.getDataModelContext().getDataModelPublicationContext();
        DmpModel dataModel=publicationContext.getDataModel();
        
        writer.add("<div class=\""+UICSSClasses.CONTAINER_WITH_FORM_ROWS+"\">");
        writer.startTableFormRow();
        writer.addFormRow( DataModelPublicationContext._dataSpace_namePath);
        writer.addFormRow( DataModelPublicationContext._dataSet_namePath);
        writer.addFormRow( DataModelPublicationContext._dataSet_documentationPath);
        
        // Dataset
        displayDataSetCopyPart(dataModel,publicationContext,aBuilder.getValidationContext(), writer);
        writer.endTableFormRow();
        writer.add("</div>");
        
    }

    /**
     * Returns without writing anything when there is nothing to copy from. Otherwise it emits the
     * toggle script, the copy radio group and the source rows. For ordinary publications it also
     * emits the AJAX script that refreshes the source dataset list.
     */
    private void displayDataSetCopyPart(DmpModel dataModel,DataModelPublicationContext publicationContext,ValidationContext aContext,UIComponentWriterInternal writer)
    {
        
        // The dataset copy part is only added when there is something to copy from
        boolean isSchemaInModuleToPublish = dataModel.isSchemaInModuleToPublish();
        if (!isSchemaInModuleToPublish)
        {
            List<DmvPublication> pubs = publicationContext.getLinkedPublications();
            if(pubs==null || pubs.isEmpty())
                return;

            // only shown when source publications are available
            TNode sourcePublicationNode = aContext.getTNode(DataModelPublicationContext._dataSet_copy_sourcePublication_Path);
            // The source publication enumeration is evaluated with its node set as the current
            // node. The previous node is restored in finally, so the validation context is
            // unchanged even after an early return or an exception.
            TNode saveNode = (TNode) aContext.getNode();
            try
            {
                aContext.setCurrentNode(sourcePublicationNode);
                List<Object> enumList = sourcePublicationNode.getEnumerationList(aContext);
                if(enumList==null || enumList.isEmpty())
                    return;
            }
            finally
            {
                aContext.setCurrentNode(saveNode);
            }            
        }
        else
        {
            // For a schema in a module no source publication is involved, so an empty list of
            // datasets using the schema ends the method.
            List<CfContent> dataSetsUsingXsdSchemaToUpdate=publicationContext.getDataSetsUsingXsdSchemaToUpdate();
            if(dataSetsUsingXsdSchemaToUpdate.isEmpty())
                return;
        }

        // The generated function clears the display style of the source rows when called with
        // 'true' and sets it to none for any other value. For example,
        // displaySourceDataSetPart('false') hides both rows.
        writer.addJS("function "+DISPLAY_SOURCE_DATASET_JS_FN_NAME+"(value)");
        writer.addJS("{");
        writer.addJS("\tif(value=='true')");
        writer.addJS("\t{");
        // The source publication row is rendered only for ordinary publications. For a schema in a
        // module, getElementById would find no element and setting its style would fail, so this
        // line is left out.
        if (!isSchemaInModuleToPublish)
            writer.addJS("\t\tdocument.getElementById('"+SOURCE_PUBLICATION_FORM_ROW_ID+"').style.display='';");
        writer.addJS("\t\tdocument.getElementById('"+SOURCE_DATASET_FORM_ROW_ID+"').style.display='';");
        writer.addJS("\t\treturn;");
        writer.addJS("\t}");
        if (!isSchemaInModuleToPublish)
            writer.addJS("\t\tdocument.getElementById('"+SOURCE_PUBLICATION_FORM_ROW_ID+"').style.display='none';");
        writer.addJS("\t\tdocument.getElementById('"+SOURCE_DATASET_FORM_ROW_ID+"').style.display='none';");
        writer.addJS("}");

        // After each change, the radio group calls the toggle function with the new value, so the
        // source rows follow the user's choice in the browser.
        UIRadioButtonGroup dataSetCopyRadioButtonGroup=writer.newRadioButtonGroup( DataModelPublicationContext._dataSet_copyPath);
        dataSetCopyRadioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on(DISPLAY_SOURCE_DATASET_JS_FN_NAME));
        writer.addFormRow( dataSetCopyRadioButtonGroup );
        
        if (!isSchemaInModuleToPublish)
        {
            UIFormRow sourcePublicationFormRow=writer.newFormRow(DataModelPublicationContext._dataSet_copy_sourcePublication_Path);
            sourcePublicationFormRow.setRowId( SOURCE_PUBLICATION_FORM_ROW_ID);
            // A change in the source publication combo box calls updatePublicationDataSets, which
            // reloads the source dataset selector for the chosen publication.
            UIComboBox publicationComboBox=writer.newComboBox(DataModelPublicationContext._dataSet_copy_sourcePublication_Path);
            publicationComboBox.setActionOnAfterValueChanged( JsFunctionCall.on( "updatePublicationDataSets"));
            writer.addFormRow( sourcePublicationFormRow,publicationComboBox );    
        }

        UIFormRow sourceDataSetFormRow=writer.newFormRow(DataModelPublicationContext._dataSet_copy_sourceDataSet_Path);
        sourceDataSetFormRow.setRowId( SOURCE_DATASET_FORM_ROW_ID);
        writer.startFormRow(sourceDataSetFormRow );
        // This div is the AJAX target, and its inner HTML is replaced by the dataset selector
        // returned for the selected publication.
        if (!isSchemaInModuleToPublish)
            writer.add( "<div id=\""+SOURCE_DATASET_SELECTOR_CONTAINER_ID+"\">");    
        writer.addWidget( DataModelPublicationContext._dataSet_copy_sourceDataSet_Path );
        if (!isSchemaInModuleToPublish)
            writer.add( "</div>");    
        writer.endFormRow();

        // The rows are rendered visible and then hidden by script unless the copy flag is TRUE. A
        // null or false flag emits the 'false' call, while TRUE emits nothing.
        Boolean displaySourceDataSetPart=(Boolean) aContext.getValue( DataModelPublicationContext._dataSet_copyPath);
        boolean display=displaySourceDataSetPart!=null && displaySourceDataSetPart;
        if(!display)
        {
            writer.addJS(DISPLAY_SOURCE_DATASET_JS_FN_NAME+"('false');");
        }
        
        if (!isSchemaInModuleToPublish)
            addAjaxJSForDisplayingPublicationDataSets(writer);
    }
    
    
    /**
     * Add AJAX JS method for displaying all DataSets found in the publication.<br/>
     */
    private void addAjaxJSForDisplayingPublicationDataSets(UIComponentWriter writer)
    {
        // The handler class named here must already be defined when the script runs, because the
        // prototype assignment below calls new on it.
        final String JS_AJAXRESPONSEMANAGER_CLASS_NAME="EBX_AJAXResponseHandler";
        final String JS_AJAX_OBJECT_DISPLAYPUBLI_NAME="AJAXPublicationDataSetsDisplay";
        final String JS_AJAXRESPONSEMANAGER_DISPLAYPUBLI_NAME="AJAXPublicationDataSetsDisplayResponseManager";
        
        // The empty constructor serves only to hold displayPublicationDataSets. That method builds
        // a response manager for the target div and calls its onExecute, which the manager gets
        // from its prototype.
        writer.addJS("function "+JS_AJAX_OBJECT_DISPLAYPUBLI_NAME+"()");
        writer.addJS("{");
        writer.addJS("}");
        writer.addJS(JS_AJAX_OBJECT_DISPLAYPUBLI_NAME+".displayPublicationDataSets = function(targetDivId, url)");
        writer.addJS("{");
        writer.addJS("\tvar displayManager = new "+JS_AJAXRESPONSEMANAGER_DISPLAYPUBLI_NAME+"(targetDivId);");
        writer.addJS("\tdisplayManager.onExecute(url);");
        writer.addJS("};");        
        
        writer.addJS(JS_AJAXRESPONSEMANAGER_DISPLAYPUBLI_NAME+"  = function(targetDivId)");
        writer.addJS("{");
        // On success the div content is replaced by the response. On failure the handler returns
        // false and the div keeps its current content.
        writer.addJS("    this.handleAjaxResponseSuccess = function(responseContent)");
        writer.addJS("   {");
        writer.addJS("      document.getElementById(targetDivId).innerHTML=responseContent;");
        writer.addJS("    };");
        writer.addJS("    this.handleAjaxResponseFailed = function(responseContent)");
        writer.addJS("    {");
        writer.addJS("        return false;");
        writer.addJS("    };");
        writer.addJS("};");
        writer.addJS(JS_AJAXRESPONSEMANAGER_DISPLAYPUBLI_NAME+".prototype = new "+JS_AJAXRESPONSEMANAGER_CLASS_NAME+"();");
        
        writer.addJS("function updatePublicationDataSets(publication)");
        writer.addJS("{");
        writer.addJS(" var publicationName;");
        // A cleared combo box passes null, which becomes an empty name. For example, a publication
        // with key P1 gives the switch event link followed by '&', the parameter name, '=' and P1.
        writer.addJS_cr("\tif(publication == null)");
        writer.addJS_cr(" \t\tpublicationName='';");
        writer.addJS_cr("\telse");
        writer.addJS_cr(" \t\tpublicationName=publication.key;");
        
        // The request link is resolved on the server when the script is written, and only
        // publicationName is appended in the browser.
        writer.addJS(JS_AJAX_OBJECT_DISPLAYPUBLI_NAME+".displayPublicationDataSets('"+SOURCE_DATASET_SELECTOR_CONTAINER_ID+"','"+UIComponentWriterBridge.getBuilder(writer).getRequestLink( ModelingEventNames.DMA.publish_dataModel_switch_sourcePublicationForDataSetCopy)+"&"+ModelingParameterNames.PUBLICATION_SOURCE_PUBLICATION_FOR_DATASET_COPY.getName()+"='+publicationName);");
        writer.addJS("}");
    }
    
    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec( ManagerContext aContext, UIBuilder aBuilder )
    {
        UIFormBottomBarSpec footerBar = new UIFormBottomBarSpec();

        HesLinkFactory linkFactory = aBuilder.getLinkFactory();

        // Close links to the current instance through the link factory rather than to an event of
        // the modeling flow.
        String requestLink = linkFactory.getLink( aContext.getCurrentInstance() );

        UIButtonSpec closeSpec = new UIButtonSpecLink( UiMessages.get_UICommon_Button_Close(), requestLink );
        footerBar.addActionBack( closeSpec );
        
        // Create instance is the default button and submits the form to
        // publish_dataModel_create_dataSet_wait.
        UIButtonSpecSubmit submitButton = UIButtonSpecBridge.newUIButtonSpecSubmit(DMAMessages.get_Dma_Button_CreateInstance(), ModelingEventNames.DMA.publish_dataModel_create_dataSet_wait );
        submitButton.setDefaultButton( true );
        footerBar.addActionForward( submitButton, true );
        
        return footerBar;
    }
}
