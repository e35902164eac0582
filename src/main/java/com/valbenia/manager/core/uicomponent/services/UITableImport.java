/*
 * Builds the workspace form for importing a table from an uploaded CSV or XML file, plus its
 * bottom bar with cancel and import buttons. One flag, read by isCSVImport from the table manager
 * context, drives four things: the service whose label and description are shown, which option
 * rows are written, and which event the submit button fires. doResponseInWorkspaceFormContent
 * writes the HTML in order: a text block, then a table of form rows, then inline script. The
 * column-header radio group calls the function emitted by addJS. That function shows or hides the
 * computed-values row by the id set on it, using the same rule that sets the row's initial display
 * on the server.
 */
package com.valbenia.manager.core.uicomponent.services;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.service.ExportImportCSVSpec;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowImpl;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.service.definition.UsdService;

public final class UITableImport extends UIAbstractFormComponentInWorkspace
{

	/**
	 * Shared by addJS, which declares the function, and by the column-header radio group, which
	 * calls it; both must use this constant or the change handler calls an undefined function.
	 */
	private final String JS_FUNCTION_NAME = "EBX_isDisplayingComputedValues";
	/**
	 * DOM id set on the computed-values row and looked up by the generated script; the two must
	 * agree for the toggle to find the row.
	 */
	private final String COMPUTED_VALUES_LABEL_FORM_ROW = "computedValuesLabelFormRow";
	
    public UITableImport()
    {
    }

    /**
     * Uses the same flag as the form rows and the submit event, so the title and description shown
     * always describe the format actually imported; the result is whatever findService returns for
     * the key.
     */
    private UsdService getService(ManagerContext aManagerContext) {
		ServiceKey serviceKey;
	    if (isCSVImport(aManagerContext)) {
	    	serviceKey = ServiceKey.IMPORT_FROM_CSV;
	    } else {
	    	serviceKey = ServiceKey.IMPORT_FROM_XML;
	    }
		return aManagerContext.getServiceManager().findService(serviceKey);
	}

    /**
     * The label comes from the display policy for the chosen import service; aBuilder and
     * doEscapeHTML are not used here.
     */
    @Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder aBuilder, boolean doEscapeHTML) {
    	UsdService service = getService(managerContext);
		String label = managerContext.getDisplayPolicy().getServiceLabel(service);
		return new UIFormLabelSpec(label);
	}
	
	/**
	 * Decides from the documentation context's own CSV flag rather than from isCSVImport.
	 */
	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext) {
	    if (documentationContext.isImportingExportingCSV()) {
		    return LinksToDocumentation.USER_DATA.CSV_SERVICES_IMPORT;
	    } else {
		    return LinksToDocumentation.USER_DATA.XML_SERVICES_IMPORT;
	    }
	}

    /**
     * Multipart encoding is required because the form carries a file input whose content must be
     * uploaded with the submit.
     */
    @Override
    protected boolean isMultipart()
    {
        return true;
    }

    @Override
    protected UserMessage getWaitingMessageOnSubmit()
    {
        return UiMessages.get_UITableImport_Processing_Text();
    }
    
    @Override
    public final void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder aBuilder) //NOSONAR complexity 
    {
        // The order of calls on this writer is the order of the output HTML, so every opened div
        // and startTableFormRow must be matched by its closing call further down.
        UIComponentWriterInternal aComponentWriter = new UIComponentWriterInternal(managerContext, aBuilder);

        // Add the title and the description
        aComponentWriter.add("<div").addSafeAttribute("class", UICSSClasses.CONTAINER_WITH_TEXT).add(">");
        addTitleAndDescription(managerContext, aComponentWriter);
        aComponentWriter.add("</div>");

        // Import parameters
        aComponentWriter.add("<div").addSafeAttribute("class", UICSSClasses.CONTAINER_WITH_FORM_ROWS).add(">");
        aComponentWriter.startTableFormRow();

        // Location field
        aComponentWriter.startFormRow(TableManagerContext._tableImport_location_Path);
        // The file input is written by hand; its name attribute is the tableImport_location
        // parameter name, which is the name the uploaded file is submitted under.
        aComponentWriter.add("<input");
        aComponentWriter.addSafeAttribute("type", "file");
        aComponentWriter.addSafeAttribute("name", MainParameterNames.tableImport_location.getName());
        aComponentWriter.addSafeAttribute("id", MainParameterNames.tableImport_location.getName());
        aComponentWriter.add("/>");
        // The validation message for the location must be written before endFormRow so it stays
        // inside the row.
        aComponentWriter.addUIValidationMessage(TableManagerContext._tableImport_location_Path);
        aComponentWriter.endFormRow();

        // ImportMode
        UIFormRow importModeFormRow = aComponentWriter.newFormRow(TableManagerContext._tableImport_Mode_Path);

        // The tooltip describes the four import modes in order: update or insert, insert, update
        // and replace.
        UIFormLabelSpec.DocumentationPane tooltip = new UIFormLabelSpec.DocumentationPane(UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode());
        tooltip.setDescription(UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Description());
        tooltip.addBlock(UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert(),
                UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert_Description());
        tooltip.addBlock(UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert(), UiMessages
                .get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert_Description());
        tooltip.addBlock(UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update(), UiMessages
                .get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update_Description());
        tooltip.addBlock(UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace(), UiMessages
                .get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace_Description());

        UIFormLabelSpec ifl = new UIFormLabelSpec(tooltip, UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode());
        // The label is built here instead of from the node, so the mandatory marker has to be set
        // explicitly.
        ifl.setMandatoryIndicator();
        importModeFormRow.setLabel(ifl);

        UIRadioButtonGroup radioButtonGroup = aComponentWriter.newRadioButtonGroup(TableManagerContext._tableImport_Mode_Path);
        // One column stacks the mode choices vertically.
        radioButtonGroup.setColumnsNumber(1);
        aComponentWriter.addFormRow(importModeFormRow, radioButtonGroup);

        // CSV options are encoding, an optional inheritance row, the column-header choice, an
        // optional computed-values row, and the two separators.
        if (isCSVImport(managerContext)) {
            aComponentWriter.addFormRow(TableManagerContext._tableImportExport_csvEncoding_Path);
            
            TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
            // Either condition alone is enough to show the inheritance row: inheritance activated
            // on the table, or an inheritance property on any field.
            boolean isInheritanceEnabled = tableManagerContext.isInheritanceActivatedForTable()
            		|| tableManagerContext.isAnyInheritancePropertyDefinedForFields();

            if (isInheritanceEnabled) {
	            aComponentWriter.addFormRow(TableManagerContext._tableImport_isInheritanceEnabled_Path);
            }
	        
            UIFormRow csvColumnHeaderFormRow = aComponentWriter.newFormRow(TableManagerContext._tableImportExport_csvColumnHeader_Path);
	    	
	    	// The tooltip reuses the export column-header texts, listing three choices: none,
	    	// label and path.
	    	UIFormLabelSpec.DocumentationPane columnHeaderTooltip = new UIFormLabelSpec.DocumentationPane(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader());
	    	columnHeaderTooltip.setDescription(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Description());
	    	columnHeaderTooltip.addBlock(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None(), UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None_Description());
	    	columnHeaderTooltip.addBlock(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label(), UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label_Description());
	    	columnHeaderTooltip.addBlock(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path(), UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path_Description());
	    	
	    	UIFormLabelSpec csvColumnHeaderIfl = new UIFormLabelSpec(columnHeaderTooltip, UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader());
	    	csvColumnHeaderIfl.setMandatoryIndicator();
	    	csvColumnHeaderFormRow.setLabel(csvColumnHeaderIfl);	    	
	    	
	    	UIRadioButtonGroup csvColumnHeaderRadioButtonGroup = aComponentWriter.newRadioButtonGroup(TableManagerContext._tableImportExport_csvColumnHeader_Path);
	    	// On each change the generated function compares its argument with the NONE header
	    	// format to show or hide the computed-values row.
	    	csvColumnHeaderRadioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on(JS_FUNCTION_NAME));
	    	aComponentWriter.addFormRow(csvColumnHeaderFormRow, csvColumnHeaderRadioButtonGroup);
	        
	        // When the context reports no computed values, the row is not written at all, and the
	        // script then finds no element and returns early.
	        if (tableManagerContext.isAnyComputedValuesIncluded()) {
	        	// The cast exposes setRowId and setRowDisplayed, which this row needs so the
	        	// script can find it and its first display is correct.
	        	UIFormRowImpl isComputedValuesIncludedFormRow = (UIFormRowImpl)aComponentWriter.newFormRow(TableManagerContext._tableImport_isComputedValuesIncluded_Path);
	        	isComputedValuesIncludedFormRow.setRowId(COMPUTED_VALUES_LABEL_FORM_ROW);
	        	isComputedValuesIncludedFormRow.setLabel(UIFormLabelSpecBridge.getFormLabelSpecOrNull(TableManagerContext._tableImport_isComputedValuesIncluded_Path, aBuilder.getValidationContext(), aBuilder.getDisplayPolicy()));
	        	
	        	// The computed values row is only shown when the CSV has no column header
	        	String csvColumnHeader = (String)aBuilder.getValidationContext().getValue(TableManagerContext._tableImportExport_csvColumnHeader_Path);
	        	isComputedValuesIncludedFormRow.setRowDisplayed(ExportImportCSVSpec.Header.NONE.format().equals(csvColumnHeader));
	        	
	    	    // Starting the row from this object, not from a path, keeps the id and display
	    	    // setting; the editor comes from addEditorForNodePath.
	    	    aComponentWriter.startFormRow(isComputedValuesIncludedFormRow);
	    	    addEditorForNodePath(TableManagerContext._tableImport_isComputedValuesIncluded_Path, managerContext, aBuilder);
	    	    aComponentWriter.endFormRow();
	    	}
	    	
            aComponentWriter.addFormRow(TableManagerContext._tableImportExport_csvSeparator_Path);
            aComponentWriter.addFormRow(TableManagerContext._tableImportExport_csvListSeparator_Path);
        } else {
        	// XML options; in the modeling DMA category neither the missing-is-null row nor the
        	// ignore-extra-columns row is written.
        	if (!managerContext.getSelectedFunctionalCategory().isModelingDMA()) {
	            aComponentWriter.addFormRow(TableManagerContext._tableImport_MissingIsNull_Path);
            }
        	if (!managerContext.getSelectedFunctionalCategory().isModelingDMA()) {
	        	aComponentWriter.addFormRow(TableManagerContext._tableImport_XMLIgnoreExtraColumns_Path);
            }
        }
        
        // Applies to both formats, and only when the table node reports blocking constraints.
        if (mayDisplayBlockingConstraintsField(managerContext)) {
	        aComponentWriter.addFormRow(TableManagerContext._tableImport_isBlockingConstraintsEnabled_Path);
        }

        aComponentWriter.endTableFormRow();
        aComponentWriter.add("</div>");
    	// The script is appended after the rows and container are closed.
    	addJS(aComponentWriter);
    }

    /**
     * This single flag is read by getService, the form content and getFormBottomBarSpec, keeping
     * all three on the same format.
     */
    private final boolean isCSVImport(ManagerContext managerContext) {
		return managerContext.getTableManagerContext().isCSVImportExport();
	}
    
    @Override
    protected final UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder aBuilder)
    {
        UIFormBottomBarSpec bottomBarSpec = new UIFormBottomBarSpec();
        
        //Create the cancel button.  
        String cancelClickURL = aBuilder.getLinkFactory().getLink(MainEventNames.table_cancel_exportImport, managerContext.getSelectedFunctionalCategory(), managerContext.getSelectedHomeKey(), managerContext.getSelectedInstanceReference(), managerContext.getSelectedInstanceContentType(), managerContext.getSelectedNodePath().format());
        if (managerContext.isRecordSelected()) {
        	cancelClickURL = aBuilder.getLinkFactory().getLink(MainEventNames.table_cancel_exportImport, managerContext.getSelectedFunctionalCategory(), managerContext.getSelectedHomeKey(), managerContext.getSelectedInstanceReference(), managerContext.getSelectedInstanceContentType(), managerContext.getSelectedRecordAdaptation().toXPathExpression());
        }
        UIButtonSpec cancelRecordCreationButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), cancelClickURL);
        // Cancel is a plain link placed as the back action, so it leaves the page without
        // submitting the form.
        bottomBarSpec.addActionBack(cancelRecordCreationButton);
        
        //Create the import button.  
        EventName importEvent;
        // The submit event follows the same flag as the option rows, so the CSV handler receives
        // the CSV rows and the XML handler the XML ones.
        if (isCSVImport(managerContext)) {
            importEvent = MainEventNames.table_import_runCSV;
        } else {
            importEvent = MainEventNames.table_import_runXML;
        }
        
        UIButtonSpec importRecordCreatinoButtonSubmit = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UITableImport_Button(), importEvent);
        // Marked as the form's default button, so it is the primary action of the bar.
        importRecordCreatinoButtonSubmit.setDefaultButton(true);
        bottomBarSpec.addActionForward(importRecordCreatinoButtonSubmit);

        return bottomBarSpec;
    }

    private final void addTitleAndDescription(ManagerContext aContext, UIComponentWriter aComponentWriter)
    {
        // Writes the description of the service chosen by getService inside an h3, within the text
        // container opened by the caller.
        aComponentWriter.add("<h3>");
        UsdService service = getService(aContext);
		aComponentWriter.add(aContext.getDisplayPolicy().getServiceDescription(service));
        aComponentWriter.add("</h3>");
    }
    
    private boolean mayDisplayBlockingConstraintsField(ManagerContext managerContext) {
    	// The table's node is cast to TNode to ask whether it has blocking constraints; the answer
    	// decides whether the blocking-constraints row appears.
    	AdaptationTable table = managerContext.getTableManagerContext().getTable();
		return ((TNode) table.getTableNode()).hasBlockingConstraints();
	}

    private final void addJS(UIComponentWriterInternal aComponentWriter) //NOSONAR complexity
    {
        // The emitted function looks up the row by COMPUTED_VALUES_LABEL_FORM_ROW. It returns at
        // once when the row was never written. Otherwise it sets display to table-row when its
        // argument equals the NONE header format, and to none for any other value. This matches
        // the server-side rule applied through setRowDisplayed.
        aComponentWriter.addJS("function ").addJS(JS_FUNCTION_NAME).addJS("(isDisplayingComputedValues)");
        aComponentWriter.addJS_cr().addJS("{");
        aComponentWriter.addJS_cr().addJS("var nodeLabelElement = document.getElementById(\"").addJS(COMPUTED_VALUES_LABEL_FORM_ROW).addJS("\");");
        aComponentWriter.addJS_cr().addJS("if(nodeLabelElement === null)");
        aComponentWriter.addJS_cr().addJS("    return;");
        // The NONE format is inlined as a string literal when the script is generated, so the
        // client compares against the same value the server used for the initial state.
        aComponentWriter.addJS_cr().addJS("if(isDisplayingComputedValues === \"" + ExportImportCSVSpec.Header.NONE.format() + "\")");
        aComponentWriter.addJS_cr().addJS("{");
        aComponentWriter.addJS_cr().addJS("    nodeLabelElement.style.display='table-row';");
        aComponentWriter.addJS_cr().addJS("}");
        aComponentWriter.addJS_cr().addJS("else");
        aComponentWriter.addJS_cr().addJS("{");
        aComponentWriter.addJS_cr().addJS("    nodeLabelElement.style.display='none';");
        aComponentWriter.addJS_cr().addJS("}");
        // The function is closed with a trailing semicolon, ending the script block built by the
        // preceding calls.
        aComponentWriter.addJS_cr().addJS("};");
    }
    
}
