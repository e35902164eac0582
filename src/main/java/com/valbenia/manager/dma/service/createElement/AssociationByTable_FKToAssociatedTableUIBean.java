package com.valbenia.manager.dma.service.createElement;

import com.valbenia.dma.ui.wizard.ajax.AjaxWizardAbstractComponent;
import com.valbenia.dma.ui.wizard.ajax.AjaxWizard_ForeignKeyInSpecificTable;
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
public final class AssociationByTable_FKToAssociatedTableUIBean extends UIBeanEditor {

	/**
	 * Display mode renders the default widget for this node, without the wizard button.
	 */
	public void addForDisplay(UIResponseContext aUIResponseContext) {
		aUIResponseContext.addWidget(Path.SELF);
	}
	
	public void addForEdit(UIResponseContext aUIResponseContext) {

        // Edit mode renders a text box bound to this node so the AJAX wizard can prevalidate its
        // value.
        UITextBox tablePathWidget = aUIResponseContext.newTextBox(Path.SELF); 
        tablePathWidget.setAjaxPrevalidationEnabled(true);
        aUIResponseContext.addWidget(tablePathWidget);
        
        // We need to know the path of the source table to indicate it into the prevalidation request
        Map<String,String> requiredInputFieldsForAjaxComponent = new HashMap<String, String> ();
        // The key is the input field name the AJAX component expects, and the value is the web
        // name of the link table path field, so the request carries what the user typed there.
        requiredInputFieldsForAjaxComponent.put(
        		AjaxWizardAbstractComponent.SOURCE_INTERNAL_TABLE_INPUT_FIELD,
        		aUIResponseContext.getWebNameForPath(DataModelStructureContext._association_byLinkTable_tablePath));
        
        // The AJAX Toggle Button attached to the Text Field
        AjaxWizardHelper.displayAjaxToggleButton(
        		aUIResponseContext,
        		AjaxWizard_ForeignKeyInSpecificTable.AjaxComponentName,
        		UIContextBridge.getPageIdParameterNameForPath(aUIResponseContext, Path.SELF).getName(),
        		null,
        		requiredInputFieldsForAjaxComponent);        
	}

}
