/*
 * Shows a single field of a data-model creation form. In display mode the field is shown as it is.
 * In edit mode it becomes a text box with AJAX prevalidation, followed by a toggle button for the
 * foreign-key-to-current-table wizard component.
 */
package com.valbenia.manager.dma.service.createElement;

import com.valbenia.dma.ui.wizard.ajax.AjaxWizard_ForeignKey_To_CurrentTable;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.widget.UITextBox;

/**
 * This is a simple text box widget with an AJAX validation
 */ 
public final class AssociationByFK_FKToCurrentTableUIBean extends UIBeanEditor {

	public void addForDisplay(UIResponseContext aUIResponseContext) {
		aUIResponseContext.addWidget(Path.SELF);
	}
	
	public void addForEdit(UIResponseContext aUIResponseContext) {

        UITextBox tablePathWidget = aUIResponseContext.newTextBox(Path.SELF); 
        // The toggle button added below finds this box through the page-id parameter name of the
        // same Path.SELF, so both work on one input.
        tablePathWidget.setAjaxPrevalidationEnabled(true);
        aUIResponseContext.addWidget(tablePathWidget);
        
        // The AJAX Toggle Button attached to the Text Field
        AjaxWizardHelper.displayAjaxToggleButton(
        		aUIResponseContext,
        		AjaxWizard_ForeignKey_To_CurrentTable.AjaxComponentName,
        		UIContextBridge.getPageIdParameterNameForPath(aUIResponseContext, Path.SELF).getName());        
	}

}
