/*
 * Editor for a table-path value: display mode shows the default widget, and edit mode shows a text
 * box followed by a toggle button that opens the internal-table AJAX wizard.
 */
package com.valbenia.manager.dma.service.createElement;

import com.valbenia.dma.ui.wizard.ajax.AjaxWizard_tableRef_internalTable;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.widget.UITextBox;

public final class DataModelTablePathUIBean extends UIBeanEditor
{
    @Override
    public void addForDisplay(UIResponseContext aResponse)
    {
        aResponse.addWidget(Path.SELF);
    }

    @Override
    public void addForEdit(UIResponseContext aResponse)
    {
        UITextBox tablePathWidget=aResponse.newTextBox(Path.SELF);
        // Prevalidation lets the server check the typed path before the form is submitted.
        tablePathWidget.setAjaxPrevalidationEnabled(true);
        aResponse.addWidget(tablePathWidget);
        // The wizard is tied to this field through the page parameter name derived for Path.SELF,
        // so the value it picks goes back into this text box.
        AjaxWizardHelper.displayAjaxToggleButton(aResponse, AjaxWizard_tableRef_internalTable.AjaxComponentName, UIContextBridge.getPageIdParameterNameForPath(aResponse, Path.SELF).getName());
    }
}
