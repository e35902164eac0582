/*
 * Renders the form that collects the new root element's name, documentation and, when the data
 * model has complex types, an option to reuse one of them. The page is written as raw HTML through
 * a shared writer: a heading, one row per field, then a block of complex-type rows. Two inline
 * JavaScript functions show and hide those rows in the browser as the user changes the checkbox or
 * the radio group. The page ids used by that script must match the row-id constants. The footer
 * offers Cancel and Create buttons that submit the event names defined for root creation.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UICheckBox_Internal;
import com.onwbp.core.ui.component.UILabel;
import com.onwbp.core.ui.component.UIRadioButtonGroup_Internal;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowBridge;
import com.valbenia.ui.form.internal.MdwCheckBox;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;

/**
 * Screen to set a name for the new root of a DM:
 * <ul>
 * <li>elementName
 * <li>reuseComplextType</li>
 * <li>complexType</li>
 * <li>documentation</li>
 * </ul>
 */
public final class CreateRootUI extends UIAbstractFormComponentInWorkspace
{
    /**
     * Element ids shared by the Java side and the generated script. The script repeats these
     * strings literally, so renaming a constant also means editing the matching text in
     * addJavascriptFunctionsForComplexTypes.
     */
    private static final String ROW_ID_INTERNAL_COMPLEX_TYPE ="internalComplexTypeRow";
    private static final String ROW_ID_EXTERNAL_COMPLEX_TYPE ="externalComplexTypeRow";
    private static final String ROW_ID_REUSE_COMPLEX_TYPE = "reuseComplexTypeRow";
    private static final String ROW_ID_COMPLEX_TYPE = "complexTypeRow";
    private static final String CHECKBOX_ID_REUSECOMPLEXTYPE = "reuseComplexTypeCheckBox";
    /**
     * Name of the script function attached to the internal/external radio group; it must equal the
     * name declared in the generated script.
     */
    private static final  String JS_SWITCH_COMPLEX_TYPE = "onDmaSwitchComplexType";



    /**
     * Writes the subtitle block first, then the name row, the documentation row and the
     * complex-type section, in that on-screen order.
     */
    @Override
    protected final void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
    {
       
    	UIComponentWriterInternal writer=new UIComponentWriterInternal(managerContext, builder);
    	// The heading is mixed into the same output through both builder and writer, so the
    	// opening and closing div must stay balanced across the two.
    	builder.add_cr().add("<div class=\""+ UICSSClasses.CONTAINER_WITH_TEXT+"\">");
    	writer.add_cr("<h3>");
    	writer.add(getSubTitle()); 
    	writer.add_cr("</h3>");
    	builder.add("</div>");
    	ValidationContext context = builder.getValidationContext();

    	// The element name row gets a label built with true as its second argument, while the
    	// documentation row passes false.
    	TNode fieldName = context.getTNode(DataModelStructureContext._elementNamePath);
		UIFormRow fieldNameFormRow=writer.newFormRow();          		
		fieldNameFormRow.setLabel(getLabel(fieldName,true, builder.getDisplayPolicy()));
		writer.startFormRow(fieldNameFormRow);
		this.addEditorForNodePath(fieldName.getPathInAdaptation(), managerContext, builder);
		writer.endFormRow();

		TNode documentation=context.getTNode(DataModelStructureContext._documentationPath);
		UIFormRow documentationFormRow=writer.newFormRow();           		
		documentationFormRow.setLabel(getLabel(documentation,false, builder.getDisplayPolicy()));
		writer.startFormRow(documentationFormRow);
		this.addEditorForNodePath(documentation.getPathInAdaptation(), managerContext, builder);
		writer.endFormRow();

		// isField is false here, so the reuse section is visible whenever the model has any
		// complex types.
		displayComplexDataTypes(false, managerContext, builder, writer,context);

    	
    }
    

	/** 
     * Displays the options for reusing an existing complex type.
     * @param isField true if the options are displayed for a field; they are then hidden
     */
	protected void displayComplexDataTypes(boolean isField, ManagerContext managerContext, UIBuilder builder, UIComponentWriterInternal writer,ValidationContext context) 
	{
		// The decision flags come from the persisted model and from the current form values.
		// Example: a model with no included types but two internal ones gives hasComplexTypes true
		// and display true, and the branch without the radio group is taken.
		DmpModel dataModel = managerContext.getDataModelContext().getDataModel();
		TNode dataType=context.getTNode(DataModelStructureContext._elementTypePath);

		TNode reuseType=context.getTNode(DataModelStructureContext._reuseExistingComplexTypePath);
		TNode reusedTypeId=context.getTNode(DataModelStructureContext._reusedComplexTypePath);

		boolean hasIncludedComplexTypes=dataModel.hasIncludedComplexTypes();
		boolean hasInternalComplexTypes=!dataModel.getComplexTypes().isEmpty();
		boolean hasComplexTypes=hasIncludedComplexTypes||hasInternalComplexTypes;
		// The outer wrapper is always emitted; when display is false it is only hidden with an
		// inline style, so the ids still exist in the page.
		boolean display= hasComplexTypes && !isField ;
		boolean isReusingComplexType=context.get_boolean(DataModelStructureContext._reuseExistingComplexTypePath);
		String complexTypeStyle="";
		if (!display){
			complexTypeStyle = "style=\"display:none;\"";
		}
		
		writer.add("<div id=\""+ROW_ID_REUSE_COMPLEX_TYPE+"\" "+complexTypeStyle+">");
		
		// With no complex types at all, the wrapper stays empty and only the script functions are
		// added below.
		if (hasComplexTypes)
		{
			UIFormRow reuseTypeFormRow=writer.newFormRow();  
			writer.startFormRow(reuseTypeFormRow);
		
            // The checkbox gets a fixed id so that the label below can bind to it, and after any
            // value change it calls onDmaReuseComplexType in the browser.
            MdwCheckBox reuseComplexTypeWidget=(MdwCheckBox)writer.newCheckBox(reuseType.getPathInAdaptation());
            
            reuseComplexTypeWidget.setId(CHECKBOX_ID_REUSECOMPLEXTYPE);
            reuseComplexTypeWidget.setAjaxPrevalidationEnabled(true);
            reuseComplexTypeWidget.setActionOnAfterValueChanged(JsFunctionCall.on("onDmaReuseComplexType"));
            
            // The widget is wrapped in an internal component with AJAX prevalidation enabled, so
            // the server validates the reuse flag as the user toggles it.
            UICheckBox_Internal reuseComplexTypeBox=new UICheckBox_Internal(ParameterName.forPath(reuseType.getPathInAdaptation()), context,reuseComplexTypeWidget);
            reuseComplexTypeBox.setIsAJAXPrevalidating(true);
            writer.addComponent(reuseComplexTypeBox);
            
            // The label is rendered straight into the builder and is bound to the checkbox id set
            // above.
            UILabel reuseComplexTypeLabel=new UILabel(DataModelStructureContext._reuseExistingComplexTypePath, context,true);
            reuseComplexTypeLabel.setBoundInputId(CHECKBOX_ID_REUSECOMPLEXTYPE);
            reuseComplexTypeLabel.doResponse(builder);
			writer.endFormRow();

			// Included types exist, so a radio group lets the user choose between the internal
			// type selector and the included type selector; without them only the internal
			// selector is offered.
			if (hasIncludedComplexTypes)
			{

				UIFormRow complexTypeFormRow=writer.newFormRow();
				complexTypeFormRow.setLabel(getLabel(dataType,true, builder.getDisplayPolicy()));
 			    // The row id is used by onDmaReuseComplexType
				complexTypeFormRow.setRowId(ROW_ID_COMPLEX_TYPE);
			    writer.startFormRow(complexTypeFormRow);

	
		        writer.add("<div>");
				TNode typeSelector=context.getTNode(DataModelStructureContext._isUsingInternalComplexTypePath);
				TNode includedType=context.getTNode(DataModelStructureContext._includedComplexTypePath);
				boolean useInternalType=context.get_boolean(DataModelStructureContext._isUsingInternalComplexTypePath);
	            
	            // Changing the radio value calls onDmaSwitchComplexType, which flips which of the
	            // two divs below is visible.
	            MdwRadioButtonGroup mdwInternalType=(MdwRadioButtonGroup)writer.newRadioButtonGroup(DataModelStructureContext._isUsingInternalComplexTypePath);
	            mdwInternalType.setActionOnAfterValueChanged(JsFunctionCall.on(JS_SWITCH_COMPLEX_TYPE));

	            UIRadioButtonGroup_Internal internalTypeRadioButton=new UIRadioButtonGroup_Internal(ParameterName.forPath(typeSelector.getPathInAdaptation()), context,mdwInternalType);
	            internalTypeRadioButton.setIsAJAXPrevalidating(true);
	            writer.addComponent(internalTypeRadioButton);
				writer.add("</div>");
					
				// The initial visibility comes from the current form value, so the page opens in
				// the state the script would produce. Example: useInternalType true shows the
				// internal div and hides the external one.
				if (useInternalType)
					writer.add("<div id=\""+ROW_ID_INTERNAL_COMPLEX_TYPE+"\"  style=\"margin-top: 5px;\">");
				
				else 
					writer.add("<div id=\""+ROW_ID_INTERNAL_COMPLEX_TYPE+"\" style=\"display: none;\">");

				// Editor for the reused internal complex type; it sits inside the div that the
				// script toggles.
				this.addEditorForNodePath(reusedTypeId.getPathInAdaptation(), managerContext, builder);
				writer.add("</div>");

					

				if (useInternalType){
					writer.add("<div id=\""+ROW_ID_EXTERNAL_COMPLEX_TYPE+"\" style=\"display: none;\">");
				}
				else{
					writer.add("<div id=\""+ROW_ID_EXTERNAL_COMPLEX_TYPE+"\"  style=\"margin-top: 5px;\">");
				}
				
				// Editor for the included complex type, shown only when the radio selects the
				// non-internal option.
				this.addEditorForNodePath(includedType.getPathInAdaptation(), managerContext, builder);
				writer.add("</div>");
				
				writer.endFormRow();
				// When the reuse checkbox is not already set, the whole type row gets the writer's
				// hiding script, matching what onDmaReuseComplexType does for an unchecked box.
				if (!isReusingComplexType){
					UIFormRowBridge.addJsHiddingFormRow(complexTypeFormRow,writer);
				}
				
			}  //if (hasIncludedComplexTypes)

			else 
			{
				// Without included types the row holds only the internal type editor, but it keeps
				// the same row id so the reuse script can still toggle it.
				UIFormRow complexTypeFormRow=writer.newFormRow();
				complexTypeFormRow.setLabel(getLabel(dataType,true, builder.getDisplayPolicy()));
 			    // The row id is used by onDmaReuseComplexType
				complexTypeFormRow.setRowId(ROW_ID_COMPLEX_TYPE);

				writer.startFormRow(complexTypeFormRow);
				this.addEditorForNodePath(reusedTypeId.getPathInAdaptation(), managerContext, builder);
				writer.endFormRow();

				if (!isReusingComplexType){
					UIFormRowBridge.addJsHiddingFormRow(complexTypeFormRow,writer);
			
				}
			}

		
		}

	
		writer.add("</div>"); // Matching div for div id="reuseComplexTypeRow"
		
		// The functions are emitted even when the section is hidden or empty, so the widget
		// callbacks always find them.
		addJavascriptFunctionsForComplexTypes(writer);
	}

	/** Show or hide options depending on the value of the widget
     */
    private void addJavascriptFunctionsForComplexTypes(UIComponentWriterInternal writer) 
    {
		writer.addJS_cr("function onDmaReuseComplexType(boxValue)");
		writer.addJS_cr("{");
		// A value of non-zero length is treated as checked; an empty value hides the type row.
		writer.addJS("\t\tvar isReusingType =boxValue.length>0;");
		writer.addJS_cr("\tif (isReusingType)");
		writer.addJS_cr("\t{");
		writer.addJS_cr("\t\t\tdocument.getElementById('complexTypeRow').style.display = 'inline-block';");
		writer.addJS_cr("\t}");
		writer.addJS_cr("\telse");
		writer.addJS_cr("\t{");
		writer.addJS_cr("\t\tdocument.getElementById('complexTypeRow').style.display = 'none';");
		writer.addJS_cr("\t}");
		writer.addJS_cr("}");
			
			
		writer.addJS_cr("function onDmaSwitchComplexType(isInternalType)");
		writer.addJS_cr("{");
		// The comparison is with the string 'true', so any other value, including 'false', shows
		// the external row and hides the internal one.
		writer.addJS_cr("\tif (isInternalType == 'true')");
		writer.addJS_cr("\t{");
		writer.addJS_cr("\t\t\tdocument.getElementById('internalComplexTypeRow').style.display = '';");
		writer.addJS_cr("\t\t\tdocument.getElementById('internalComplexTypeRow').style.marginTop = '5px';");
		writer.addJS_cr("\t\tdocument.getElementById('externalComplexTypeRow').style.display = 'none';");
		writer.addJS_cr("\t}");
		writer.addJS_cr("\telse");
		writer.addJS_cr("\t{");
		writer.addJS_cr("\t\tdocument.getElementById('internalComplexTypeRow').style.display = 'none';");
		writer.addJS_cr("\t\tdocument.getElementById('externalComplexTypeRow').style.display = '';");

		writer.addJS_cr("\t\t\tdocument.getElementById('externalComplexTypeRow').style.marginTop = '5px';");
		writer.addJS_cr("\t}");
		writer.addJS_cr("}");
	}
     
	 protected void addCancelButton(UIFormBottomBarSpec footer) 
	 {
     	// Cancel submits the root-creation cancel event and is placed as the back action.
     	UIButtonSpec cancelButton=UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(), CreateElementEventNames.dataModel_create_root_cancel);
		footer.addActionBack(cancelButton);	
	 }
     
    
    protected void addCreateAndNextButton(UIFormBottomBarSpec footer, boolean reuseExistingType, boolean createNewType) 
    {
    }

    protected void addCreateButton(UIFormBottomBarSpec footer) 
    {
    	UIButtonSpec createAndEditButton=UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Create(), CreateElementEventNames.dataModel_create_root_execute);
		// Create is marked as the default button, so it is the form's default action, and it
		// submits the execute event.
		createAndEditButton.setDefaultButton(true);					
		footer.addActionForward(createAndEditButton, false);
    }

    protected UserMessage getSubTitle() 
    {
    	return DMAMessages.get_Dma_Service_CreateRoot_Subtitle();
	}

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML) 
    {
        // The title text is formatted for the builder's locale; doEscapeHTML is not consulted.
        return new UIFormLabelSpec(DMAMessages.get_Dma_Service_CreateRoot_Title().formatMessage(builder.getLocale()));
    }

	@Override
	protected final UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
	{
    	UIFormBottomBarSpec footer=new UIFormBottomBarSpec();
		
        // Cancel is added before Create; addCreateAndNextButton is not called, so the footer has
        // only these two buttons.
        addCancelButton(footer);
        addCreateButton(footer);
        
        
        
        return footer;
	}	
}
