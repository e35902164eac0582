/*
 * Renders the create-simple-type form in the workspace: a subtitle, a table of rows for the type
 * name, the base type and a description, and then an inline script. When the data model has
 * included simple types, the base-type row offers a radio choice between an internal base type and
 * an included type. Both widgets are rendered and the unused one is hidden. The initial state
 * comes from the validation context, and the script handles later switches. The bottom bar holds a
 * cancel link and a create-and-edit submit button, whose events are handled by the sub-FSM's
 * transitions.
 */
package com.valbenia.manager.dma.service.createSimpleType;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

import java.util.HashMap;
import java.util.Map;

public final class CreateSimpleTypeUI extends UIAbstractFormComponentInWorkspace
{
    /**
     * These element ids are shared by the server-rendered divs and the generated onDmaSwitchType
     * script, so renaming one side alone would leave the toggle without its element.
     */
    private static final String DIV_ID_INTERNAL_TYPE = "internalTypeRow";
    private static final String DIV_ID_EXTERNAL_TYPE = "externalTypeRow";
    
    /*
     * (non-Javadoc)
     * @see
     * com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace#
     * doResponseInWorkspaceFormContent(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder)
     */
    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
    {
        // Help message
        builder.add_cr().add("<div class=\""+UICSSClasses.CONTAINER_WITH_TEXT+"\">");
        builder.add_cr().add("<h3>");
        builder.add(DMAMessages.get_Dma_Service_CreateType_Subtitle());
        builder.add("</h3>");
        builder.add_cr().add("</div>");
        
            
        // get data to display
        ValidationContext context = builder.getValidationContext();
        
        // helper to write the form
        UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, builder);
        // Opens the table that holds every form row; endTableFormRow closes it after the
        // description row, so all rows must be written between the two calls.
        writer.startTableFormRow();
        
        // name
        TNode typeName = context.getTNode(DataModelStructureContext._typeNamePath);
        
        // Each row follows the same sequence of newFormRow, setLabel, startFormRow, addWidget and
        // endFormRow, with the widget bound through the node's path in the adaptation.
        UIFormRow typeNameFormRow = writer.newFormRow();
        typeNameFormRow.setLabel(getLabel(typeName, true, builder.getDisplayPolicy()));
        
        writer.startFormRow(typeNameFormRow);
        writer.addWidget(typeName.getPathInAdaptation());
        writer.endFormRow();
        
        
        DmpModel dataModel = managerContext.getDataModelContext().getDataModel();
        // The layout of the base-type row depends on this flag; without included simple types,
        // only the internal base-type widget is written.
        boolean hasIncludedSimpleTypes = dataModel.hasIncludedSimpleTypes();
        
        // base type for creating
        TNode baseType = context.getTNode(DataModelStructureContext._baseTypePath);
        
        UIFormRow baseTypeFormRow = writer.newFormRow();
        baseTypeFormRow.setLabel(getLabel(baseType, true, builder.getDisplayPolicy()));
        
        // The row is opened once here and closed after the if/else, so both branches write their
        // widgets inside the same row.
        writer.startFormRow(baseTypeFormRow);
        
        // The choice between an internal base type and an included simple type is only
        // offered when the data model has included simple types
        if(hasIncludedSimpleTypes)
        {
            // check the current selection for base type and builds the UI accordingly
            boolean useInternalType = context.get_boolean(DataModelStructureContext._isUsingInternalSimpleTypePath);

            // The same boolean node read above backs the radio group, so the group's current
            // choice and the initial div visibility agree.
            TNode typeSelector = context.getTNode(DataModelStructureContext._isUsingInternalSimpleTypePath);
            TNode includedType = context.getTNode(DataModelStructureContext._includedSimpleTypePath);

            builder.add("<div>");

            // The radio group edits that boolean, and after each change it calls onDmaSwitchType,
            // emitted by addJavascriptFunctions, which swaps the two divs in the browser without a
            // round trip.
            UIRadioButtonGroup internalTypeRadioButton = writer.newRadioButtonGroup(typeSelector.getPathInAdaptation());
            
            internalTypeRadioButton.setActionOnAfterValueChanged(JsFunctionCall.on("onDmaSwitchType"));
            writer.addWidget(internalTypeRadioButton);
    
            builder.add("</div>");
            
            // Initial visibility mirrors the stored value: for true, the internal div shows with a
            // 5px top margin and the included-type div is hidden; for false, the reverse.
            if(useInternalType)
            {
                builder.add_cr().add("<div id=\"" + DIV_ID_INTERNAL_TYPE + "\" " + "style=\"margin-top: 5px;\">");
            }
            else
            {
                builder.add_cr().add("<div id=\"" + DIV_ID_INTERNAL_TYPE + "\" " + "style=\"display: none;\">");
            }
           
            // Both widgets are always written, and CSS only hides one of them, so the hidden field
            // stays in the page, out of view.
            writer.addWidget(baseType.getPathInAdaptation());
            builder.add("</div>");
    
            if(useInternalType)
            {
                builder.add_cr().add("<div id=\"" + DIV_ID_EXTERNAL_TYPE + "\" style=\"display: none;\">");
            }
            else
            {
                builder.add_cr().add("<div id=\"" + DIV_ID_EXTERNAL_TYPE + "\" style=\"margin-top: 5px;\">");
            }

            writer.addWidget(includedType.getPathInAdaptation());
            builder.add("</div>"); 
        }
        else
        {
            // no external types, build only the use internal
            writer.addWidget(baseType.getPathInAdaptation());
        }
        
        // Closes the base-type row for both branches.
        writer.endFormRow();
                            
        // description
        TNode documentation = context.getTNode(DataModelStructureContext._documentationPath);
        UIFormRow documentationFormRow = writer.newFormRow();
        documentationFormRow.setLabel(getLabel(documentation, false, builder.getDisplayPolicy()));
        
        writer.startFormRow(documentationFormRow);
        writer.addWidget(documentation.getPathInAdaptation());
        writer.endFormRow();
        
        writer.endTableFormRow();
        
        // Emits the toggle script once, after the form table; in the branch without included
        // types, no widget calls it.
        addJavascriptFunctions(builder);
    }

    /*
     * (non-Javadoc)
     * @see com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace
     * #getTitle(com.valbenia.manager.core.context.ManagerContext,
     * com.onwbp.core.ui.UIBuilder, boolean)
     */
    @Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
    {
        // The title uses the simple-type message, while the subtitle above uses the shared
        // create-type message.
        return new UIFormLabelSpec(DMAMessages.get_Dma_Service_CreateSimpleType_Title());
    }
    
    
    /*
     * (non-Javadoc)
     * @see
     * com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace#
     * getFormBottomBarSpec(com.valbenia.manager.core.context.ManagerContext,
     * com.onwbp.core.ui.UIBuilder)
     */
    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
    {
        UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
        Map<ParameterName, String> params = new HashMap<ParameterName, String>();
        // The cancel link carries the selected functional category, branch and instance, which the
        // cancel transition passes to its selection rule.
        params.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, managerContext.getSelectedFunctionalCategory().format());
        params.put(UIHttpConstants.PNAME_SELECT_BRANCH, managerContext.getCurrentHome().getKey().getName());
        params.put(UIHttpConstants.PNAME_SELECT_INSTANCE, managerContext.getSelectedInstanceReference().getStringName());
        String request = builder.getRequestLink(CreateSimpleTypeEventNames.dataModel_create_simpleType_cancel, params);
        // The link sits inside a single-quoted JavaScript string, so its quotes are escaped first;
        // cancel navigates by URL instead of submitting, so the form input is not posted.
        String jsAction = "window.location.href='" + UICommonUtils.escapeQuotesCharacters(request) + "';";
        UIButtonSpecJSAction cancelButton = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Cancel(), jsAction);
        footer.addActionBack(cancelButton);
        // The only forward button submits with the executeAndEdit event, whose transition moves to
        // the selection in the request context after a successful create; this footer has no
        // button for the plain execute event.
        UIButtonSpec createAndEditButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Create(), CreateSimpleTypeEventNames.dataModel_create_simpleType_executeAndEdit);
        createAndEditButton.setDefaultButton(true);
        footer.addActionForward(createAndEditButton, false);
        return footer;
    }

    /**
     * builds the javascript functions needed for showing/hiding blocks
     * @param builder the UI builder
     */
    private void addJavascriptFunctions( UIBuilder builder)
    {
        // The argument is compared with the string 'true', so in JavaScript a boolean true, false
        // or any other value takes the else branch and shows the included-type div.
        builder.addJS_cr("function onDmaSwitchType(isInternalType)");
        builder.addJS_cr("{");
        builder.addJS_cr("\tif (isInternalType == 'true')");
        builder.addJS_cr("\t{");
        // Setting display to the empty string removes the inline display: none written by the
        // server, so the element falls back to its default display.
        builder.addJS_cr("\t\t\tdocument.getElementById('" + DIV_ID_INTERNAL_TYPE + "').style.display = '';");
        builder.addJS_cr("\t\t\tdocument.getElementById('" + DIV_ID_INTERNAL_TYPE + "').style.marginTop = '5px';");
        builder.addJS_cr("\t\tdocument.getElementById('" + DIV_ID_EXTERNAL_TYPE + "').style.display = 'none';");
        builder.addJS_cr("\t}");
        builder.addJS_cr("\telse");
        builder.addJS_cr("\t{");
        builder.addJS_cr("\t\tdocument.getElementById('" + DIV_ID_INTERNAL_TYPE + "').style.display = 'none';");
        builder.addJS_cr("\t\tdocument.getElementById('" + DIV_ID_EXTERNAL_TYPE + "').style.display = '';");
        builder.addJS_cr("\t\t\tdocument.getElementById('" + DIV_ID_EXTERNAL_TYPE + "').style.marginTop = '5px';");
        builder.addJS_cr("\t}");
        builder.addJS_cr("}");
        
    }

    /**
     * Documentation.
     */
    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
    {
        // Points the help link at the reusable-types section of the data model documentation.
        return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLETYPES;
    }

}
