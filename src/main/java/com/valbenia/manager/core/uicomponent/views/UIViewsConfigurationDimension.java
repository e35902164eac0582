/*
 * Renders the dimension step of the views configuration form and its footer. The body starts with
 * a dimension tree for the hierarchy dimension reference and prints that field's validation error
 * by hand. Then come the hierarchy option rows, a root-node-label row whose visibility follows the
 * display-root-node radio, optional toolbar rows, and a collapsed group of detection options. The
 * two string constants tie the Java-built rows to the script emitted by addJS: the radio calls the
 * function by name, and the function finds the row by id. The footer adds a default Next button
 * that submits the dimension, next to the usual back, cancel and save buttons.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIJavaScriptWriter;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowImpl;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

public final class UIViewsConfigurationDimension extends UIAbstractViewsConfiguration
{
    
    /**
     * The id given to the root-node-label row; the emitted script looks the row up by this exact
     * id.
     */
    private final String ROOT_NODE_LABEL_FORM_ROW = "rootNodeLabelFormRow";
    
    /**
     * The name of the global script function written by addJS and bound to the display-root-node
     * radio group.
     */
    private final String JS_FUNCTION_NAME = "EBX_isDisplayingRootNode";
    
    public UIViewsConfigurationDimension(ManagerContext managerContext)
    {
        super(managerContext);
    }
    
    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext managerContext,final UIBuilder builder)
    {
        // Used to read the dimension reference's value wrapper for errors and the stored
        // display-root-node value.
        ValidationContext validationContext = builder.getValidationContext();
        UIComponentWriterInternal aComponentWriter = new UIComponentWriterInternal(managerContext,builder);
        aComponentWriter.startTableFormRow();
        // This form row holds a custom tree instead of a standard widget. The div id passed to the
        // tree is the same constant used for the wrapping div.
        aComponentWriter.startFormRow(ViewsConfigurationContext._hierarchyDimensionReference_Path);
        builder.add_cr().add("<div id=\"").add(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HIERARCHY_DIMENSIONTREE).add("\">");
        new YUIHierarchyDimensionTree("onAjax_hierarchy_dimension_Tree",UILayoutConstants.WORKSPACE.DIV_WORKSPACE_HIERARCHY_DIMENSIONTREE,managerContext).doResponse(managerContext,builder);
        builder.add("</div>");
        
        ValueWrapper dimensionReferenceVW = validationContext.getValueWrapper(ViewsConfigurationContext._hierarchyDimensionReference_Path);
        // Errors on the dimension reference are written inside the same form row, under the tree,
        // with the ERROR CSS class.
        if(dimensionReferenceVW.hasErrors())
        {
            //Ajout de l'erreur 
            builder.add("<div class=\"").add(UICSSCatalog.ERROR).add("\">").add(dimensionReferenceVW.getMessage()).add("</div>");
        }
        
        aComponentWriter.endFormRow();
        
        // The popup-mode row is added only when the inherited isHierarchyConfiguration check
        // holds.
        if(isHierarchyConfiguration())
        {
            aComponentWriter.addFormRow(ViewsConfigurationContext._hierarchyIsPopupMode_Path);
        }
        
        aComponentWriter.addFormRow(ViewsConfigurationContext._hierarchyIsPruned_Path);
        
        aComponentWriter.addFormRow(ViewsConfigurationContext._hierarchyIsDisplayingOrphans_Path);
        
        aComponentWriter.startFormRow(ViewsConfigurationContext._hierarchyIsDisplayingRootNode_Path);
        UIRadioButtonGroup isDisplayingRootNodeRadioButton = aComponentWriter.newRadioButtonGroup(ViewsConfigurationContext._hierarchyIsDisplayingRootNode_Path);
        // Any change calls JS_FUNCTION_NAME with the selected value, which shows or hides the
        // root-node-label row.
        isDisplayingRootNodeRadioButton.setActionOnAfterValueChanged(JsFunctionCall.on(JS_FUNCTION_NAME));
        aComponentWriter.addWidget(isDisplayingRootNodeRadioButton);
        aComponentWriter.endFormRow();
        
        // The row is created without a path, so its label is set explicitly from the root node
        // label path, and its widget is added by path below.
        UIFormRow recordNodeLabelFormRow = aComponentWriter.newFormRow();
        recordNodeLabelFormRow.setLabel(UIFormLabelSpecBridge.getFormLabelSpecOrNull(ViewsConfigurationContext._hierarchyRootNodeLabel_Path, builder.getValidationContext(), builder.getDisplayPolicy()));
        recordNodeLabelFormRow.setRowId(ROOT_NODE_LABEL_FORM_ROW);
        // The initial visibility comes from the stored value. For example, false renders the row
        // hidden, and picking "true" later makes the script show it.
        Boolean isDisplayingRootNode = (Boolean) builder.getValidationContext().getValue(ViewsConfigurationContext._hierarchyIsDisplayingRootNode_Path);
        ((UIFormRowImpl)recordNodeLabelFormRow).setRowDisplayed(isDisplayingRootNode);
        aComponentWriter.startFormRow(recordNodeLabelFormRow);
        aComponentWriter.addWidget(ViewsConfigurationContext._hierarchyRootNodeLabel_Path);
        aComponentWriter.endFormRow();
        
        ManagerDisplayContext displayContext = managerContext.getDisplayContext();
        // The hierarchy toolbar row appears only when the display context asks for a custom
        // toolbar.
        if (displayContext.isDisplayingCustomToolbar())
        {
            aComponentWriter.addFormRow(ViewsConfigurationContext._toolbarHierarchyTop_Path);
        }
        
        // Cycle, leaf and children-count detection sit in a group that starts collapsed.
        UIFormGroup advancedProperties = aComponentWriter.newFormGroup(new UIFormLabelSpec(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_AdvancedProperties_Label()));
        advancedProperties.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);
        aComponentWriter.startFormGroup(advancedProperties);
        
        aComponentWriter.startFormRow(ViewsConfigurationContext._hierarchyIsDetectingCycle_Path);
        UIRadioButtonGroup isDetectingCycleRadioButton = aComponentWriter.newRadioButtonGroup(ViewsConfigurationContext._hierarchyIsDetectingCycle_Path);
        aComponentWriter.addWidget(isDetectingCycleRadioButton);
        aComponentWriter.endFormRow();
        
        aComponentWriter.startFormRow(ViewsConfigurationContext._hierarchyIsLeafDetection_Path);
        UIRadioButtonGroup isLeafDetectionRadioButton = aComponentWriter.newRadioButtonGroup(ViewsConfigurationContext._hierarchyIsLeafDetection_Path);
        aComponentWriter.addWidget(isLeafDetectionRadioButton);
        aComponentWriter.endFormRow();
        
        aComponentWriter.startFormRow(ViewsConfigurationContext._hierarchyIsChildrenCountDetection_Path);
        UIRadioButtonGroup iChildrenCountDetectionRadioButton = aComponentWriter.newRadioButtonGroup(ViewsConfigurationContext._hierarchyIsChildrenCountDetection_Path);
        aComponentWriter.addWidget(iChildrenCountDetectionRadioButton);
        aComponentWriter.endFormRow();
        aComponentWriter.endFormGroup();
        
        // Closes the table block opened at the start, after the advanced group has been closed.
        aComponentWriter.endTableFormRow();
        
        // Emits the toggle function that the display-root-node radio group calls.
        addJS(aComponentWriter);
    }
    
    /**
     * Writes a function that takes the radio value and returns early if the row is absent. It sets
     * display to 'table-row' when the value is the string "true" and to 'none' otherwise.
     */
    private void addJS(UIComponentWriterInternal aComponentWriter)
    {
        UIJavaScriptWriter writer = aComponentWriter.addJS("function ");
        writer.addJS(JS_FUNCTION_NAME).addJS("(isDisplayingRootNode)");
        aComponentWriter.addJS_cr().addJS("{");
        aComponentWriter.addJS_cr().addJS("var nodeLabelElement = document.getElementById(\"").addJS(ROOT_NODE_LABEL_FORM_ROW).addJS("\");");
        // Without this guard, a page lacking the row would raise an error on the style access.
        aComponentWriter.addJS_cr().addJS("if(nodeLabelElement === null)");
        aComponentWriter.addJS_cr().addJS("    return;");
        aComponentWriter.addJS_cr().addJS("if(isDisplayingRootNode === \"true\")");   
        aComponentWriter.addJS_cr().addJS("{");
        aComponentWriter.addJS_cr().addJS("    nodeLabelElement.style.display='table-row';");
        aComponentWriter.addJS_cr().addJS("}");
        aComponentWriter.addJS_cr().addJS("else");
        aComponentWriter.addJS_cr().addJS("{");
        aComponentWriter.addJS_cr().addJS("    nodeLabelElement.style.display='none';");
        aComponentWriter.addJS_cr().addJS("}");
        aComponentWriter.addJS_cr().addJS("};");
    }
    
    /**
     * Back always fires viewsConfiguration_backToDocumentation here, with no dimension check. Save
     * labels and events switch on isForModify, as in the advanced-properties footer.
     */
    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext ,UIBuilder builder)
    {
        ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
        
        
        UIButtonSpecSubmit back = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Back(),MainEventNames.viewsConfiguration_backToDocumentation);
        
        UIButtonSpecLink cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),MainEventNames.viewsConfiguration_close);
        
        UIButtonSpecSubmit save;
        UIButtonSpecSubmit saveAndQuit;
        
        if (viewsConfigurationContext.isForModify())
        {   
            save = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_Save(), MainEventNames.viewsConfiguration_save);
            saveAndQuit = (UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_SaveAndQuit(), MainEventNames.viewsConfiguration_saveAndQuit));
        }
        else
        {
            save = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Create(), MainEventNames.viewsConfiguration_create);
            saveAndQuit = (UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_CreateAndApply(), MainEventNames.viewsConfiguration_createAndApply));
        }
        
        // Next fires viewsConfiguration_submitDimension and, not save-and-quit, is the default
        // button of this step.
        UIButtonSpecSubmit next = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Next(),MainEventNames.viewsConfiguration_submitDimension);
        next.setDefaultButton(true);
        UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
        footer.addActionBack(back, true);
        footer.addActionBack(cancel);
        footer.addActionInplace(save);
        footer.addActionForward(saveAndQuit);
        // Next is added to the forward group after save-and-quit, with the extra true flag that
        // only Back and Next receive.
        footer.addActionForward(next, true);
        return footer;
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
    {
        // A link is returned only in the data category when not configuring a custom view; every
        // other case gets null.
        if (documentationContext.getFunctionalCategory().isData())
        {
            if (documentationContext.isConfiguringCustomView())
            {
                return null;
            }
            return LinksToDocumentation.USER_DATA.USERDATA_VIEWING_DIMENSION;
        }
        return null;
    }

}
