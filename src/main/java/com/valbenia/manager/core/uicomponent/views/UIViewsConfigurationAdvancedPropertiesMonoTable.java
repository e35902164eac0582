/*
 * Renders the body of the advanced-properties step for a single-table view inside one container
 * div that is opened first and closed last. It writes a recap bean, then a simple search filter
 * unless the category models DMA, then the performance rows, then the toolbar rows. The grid-edit
 * rows appear when the schema's built-in extensions allow grid editing or no extensions exist.
 * Toolbar selector rows appear when the display context asks for a custom toolbar. Outside DMA, it
 * also emits a small script that shows or hides the disable-create-and-duplicate row to follow the
 * allow-grid-editing radio value, and calls it once with the stored value.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.typedFilter.UISimpleFilterHelper;
import com.valbenia.manager.core.uicomponent.table.UITableConfigurationComponentBean;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

public class UIViewsConfigurationAdvancedPropertiesMonoTable extends UIViewsConfigurationAdvancedProperties
{
    public UIViewsConfigurationAdvancedPropertiesMonoTable(ManagerContext managerContext)
    {
        super(managerContext);
    }
    
    /**
     * Final, so single-table subclasses cannot change this layout; the footer comes from the
     * parent class.
     */
    @Override
    protected final void doResponseInWorkspaceFormContent(ManagerContext managerContext,final UIBuilder builder)
    {
        UIComponentWriterInternal writer = new UIComponentWriterInternal(builder);
        // Context
        ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
        
        // Opens the container for all rows; it is closed by the last statement, so every block in
        // between must leave its own tags balanced.
        writer.add_cr().add("<div style=\"padding:10px 15px;\" class=\""+UICSSClasses.CONTAINER_WITH_FORM_ROWS+"\">");

        // Partie 2 : Le premier bloc d'informations
        //Recap
        new UITableConfigurationComponentBean(viewsConfigurationContext).doResponse(managerContext,builder);
        
        //Filtrage
        AdaptationTable targetTable = viewsConfigurationContext.getTargetTable();
        // The DMA flag decides two things: it hides the filter section and keeps the grid-editing
        // option as one plain row.
        boolean isDMA = managerContext.getSelectedFunctionalCategory().isModelingDMA();
        if(!isDMA)
        {
            // The filter is built from the target table's occurrence root node and placed in the
            // div with id ebx_SsfContainer.
            TNode tableOccurrenceRootNode=(TNode)targetTable.getTableOccurrenceRootNode();
            writer.add_cr().add("<h3>").add(UiMessages.get_UIViewsConfiguration_Filter()).add("</h3>");
            writer.add_cr().add("<div id=\"ebx_SsfContainer\">");
            UISimpleFilterHelper.addSimpleSearchFilterForCustomView(tableOccurrenceRootNode,managerContext,builder);
            
            writer.add_cr().add("</div>");
            
        }
        

        // Performances
        writer.add("<div style=\"clear:both;\"></div>");

        ManagerDisplayContext displayContext = managerContext.getDisplayContext();
        // Read here, but used only later, to decide the toolbar heading and the two toolbar
        // selector rows.
        boolean isDisplayingToolbarSelector = displayContext.isDisplayingCustomToolbar();
        
        SchemaExtensionsForAdvancedIntegration extensions = ((TNode) targetTable.getTableNode()).getSchema().getExtensionsForBuiltInDataModel();
        // Grid-edit options are shown by default. When the schema has built-in data model
        // extensions, the table path's grid-edit flag decides instead; for example, null
        // extensions leave this at true.
        boolean isDisplayingGridEditOptions = true;
        if (extensions != null)
        {
            isDisplayingGridEditOptions = extensions.isGridEditEnabled(targetTable.getTablePath());
        }
        
        writer.add_cr().add("<h3>").add(UiMessages.get_UIViewsConfiguration_Performances()).add("</h3>");
        writer.startTableFormRow();
        writer.addFormRow(ViewsConfigurationContext._initialQueryEnabled_Path);
        writer.addFormRow(ViewsConfigurationContext._paginationLimit_Path);
        writer.endTableFormRow();

        // Barre d'outils
        writer.add("<div style=\"clear:both;\"></div>");
                
        // The Toolbar heading is printed only when at least one of the two following sections has
        // rows. The table form row block below is opened either way.
        if (isDisplayingGridEditOptions || isDisplayingToolbarSelector)
        {
            writer.add_cr().add("<h3>").add(UiMessages.get_UIViewsConfiguration_Toolbar()).add("</h3>");
        }

        writer.startTableFormRow();
        
        if (isDisplayingGridEditOptions)
        {
            boolean isDisplayingDisableCreateAndDuplicate = false;
            // The disable-create-and-duplicate option is offered only outside DMA.
            isDisplayingDisableCreateAndDuplicate = !isDMA;
            
            if (!isDisplayingDisableCreateAndDuplicate)
            {
                // DMA case: the standard row for allow-grid-editing, with no linked script.
                writer.addFormRow(ViewsConfigurationContext._allowGridEditing_Path);
            }
            else
            {
                // This function name and row id are shared between the Java-built widgets and the
                // emitted script, so they must stay identical in both places.
                String refreshCreateDuplicateDisplay_functionName = "ebx_gridEdit_refreshCreateDuplicateDisplay";
                String disableCreateAndDuplicate_rowId = "ebx_formRow_disableCreateAndDuplicate";
                
                // The outer row carries the allow-grid-editing label and nests an inner table
                // holding the unlabelled radio group and the disable-create-and-duplicate row.
                writer.startFormRow(ViewsConfigurationContext._allowGridEditing_Path);
                writer.startTableFormRow();
                
                // Allow grid editing
                UIFormRow allowGridEditing_formRow = writer.newFormRow(ViewsConfigurationContext._allowGridEditing_Path);
                // Label hidden because the enclosing outer row already shows it.
                allowGridEditing_formRow.setLabelDisplayed(false);
                writer.startFormRow(allowGridEditing_formRow);
                UIRadioButtonGroup allowGridEditing_RadioButtonGroup = writer.newRadioButtonGroup(ViewsConfigurationContext._allowGridEditing_Path);
                // Each change of the radio group calls the toggle function with the newly selected
                // value.
                allowGridEditing_RadioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on(refreshCreateDuplicateDisplay_functionName));
                writer.addWidget(allowGridEditing_RadioButtonGroup);
                writer.endFormRow();
                
                // Disable create and duplicate
                UIFormRow disableCreateAndDuplicate_FormRow = writer.newFormRow(ViewsConfigurationContext._disableCreateAndDuplicateInGridEditing_Path);
                // This id is how the script finds the row to show or hide.
                disableCreateAndDuplicate_FormRow.setRowId(disableCreateAndDuplicate_rowId);
                // The widget width is set to zero pixels for this row.
                disableCreateAndDuplicate_FormRow.setWidgetWidth(new Size(0, Size.Unit.PIXEL));
                writer.addFormRow(disableCreateAndDuplicate_FormRow);
                // Add the JS method
                writer.addJS("function ").addJS(refreshCreateDuplicateDisplay_functionName).addJS("(value) {");
                // Add the "then part"
                writer.addJS("if (value == \"true\") {");
                // The value arrives as the string "true" or "false". For "true", clearing display
                // restores the row's default layout; any other value hides it.
                writer.addJS("document.getElementById(\"").addJS(disableCreateAndDuplicate_rowId).addJS("\").style.display = \"\";");
                writer.addJS("} else {");
                writer.addJS("document.getElementById(\"").addJS(disableCreateAndDuplicate_rowId).addJS("\").style.display = \"none\";");
                writer.addJS("}");
                // After the function is defined, it is called once with the stored
                // isAllowGridEditing value, so the row starts hidden when that value is false.
                writer.addJS("}");
                // Call the JS method with the current value
                writer.addJS(refreshCreateDuplicateDisplay_functionName).addJS("(\"").addJS(viewsConfigurationContext.isAllowGridEditing() ? "true" : "false").addJS("\");");
                
                // The inner table is closed before the outer row that contains it.
                writer.endTableFormRow();
                writer.endFormRow();
            }
        }
        
        // Custom toolbar selectors for the table top and for each row; added only when the display
        // context enables custom toolbars.
        if (isDisplayingToolbarSelector)
        {
            writer.addFormRow(ViewsConfigurationContext._toolbarTableTop_Path);
            writer.addFormRow(ViewsConfigurationContext._toolbarTableRow_Path);
        }

        writer.endTableFormRow();
        
        // Closes the container opened at the start of this method.
        writer.add_cr().add("</div>");
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
    {
        // Only the data category has a documentation link; every other category gets null.
        if(documentationContext.getFunctionalCategory().isData())
        {
            return LinksToDocumentation.USER_DATA.USERDATA_VIEWING_SIMPLE;            
        }
        return null;
    }
 
}
