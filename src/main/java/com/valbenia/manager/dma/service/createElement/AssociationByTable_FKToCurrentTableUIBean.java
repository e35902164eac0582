package com.valbenia.manager.dma.service.createElement;

import com.valbenia.dma.ui.wizard.ajax.AjaxWizardAbstractComponent;
import com.valbenia.dma.ui.wizard.ajax.AjaxWizard_ForeignKey_To_CurrentTableInSpecificTable;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.widget.UITextBox;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a simple text box widget with an AJAX validation
 */ 
public final class AssociationByTable_FKToCurrentTableUIBean extends UIBeanEditor {

	/**
	 * Display mode renders the default widget for this node, without the wizard button.
	 */
	public void addForDisplay(UIResponseContext aUIResponseContext) {
		aUIResponseContext.addWidget(Path.SELF);
	}
	
	public void addForEdit(UIResponseContext aUIResponseContext) {

        // This has the same layout as the foreign key to associated table editor and differs only
        // in the AJAX component it opens.
        UITextBox tablePathWidget = aUIResponseContext.newTextBox(Path.SELF); 
        tablePathWidget.setAjaxPrevalidationEnabled(true);
        aUIResponseContext.addWidget(tablePathWidget);
        
        // We need to know the path of the source table to indicate it into the prevalidation request
        Map<String,String> requiredInputFieldsForAjaxComponent = new HashMap<String, String> ();
        // The source table is read from the link table path field of the structure context, so
        // that field must be on the same form for the component to resolve it.
        requiredInputFieldsForAjaxComponent.put(
        		AjaxWizardAbstractComponent.SOURCE_INTERNAL_TABLE_INPUT_FIELD,
        		aUIResponseContext.getWebNameForPath(DataModelStructureContext._association_byLinkTable_tablePath));
        
        // The AJAX Toggle Button attached to the Text Field
        AjaxWizardHelper.displayAjaxToggleButton(
        		aUIResponseContext,
        		AjaxWizard_ForeignKey_To_CurrentTableInSpecificTable.AjaxComponentName,
        		UIContextBridge.getPageIdParameterNameForPath(aUIResponseContext, Path.SELF).getName(),
        		null,
        		requiredInputFieldsForAjaxComponent);        
	}

}
