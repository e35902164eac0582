/*
 * Editor for a UDA catalog path: display mode uses the best-matching display for the value, and
 * edit mode places the best-matching editor and the catalog-path AJAX wizard toggle side by side.
 * Each sits in an inline-block span aligned to the top.
 */
package com.valbenia.manager.dma.service.createElement;

import com.valbenia.dma.ui.wizard.ajax.AjaxWizard_UDACatalogPath;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

public final class DataModelUDACatalogPathUIBean extends UIBeanEditor
{
	@Override
	public void addForDisplay(UIResponseContext aResponse)
	{
		aResponse.addUIBestMatchingDisplay(Path.SELF,  "");
	}

	@Override
	public void addForEdit(UIResponseContext aResponse)
	{
		// The outer span carries the form-input CSS class and wraps both inner spans. The span
		// closed last in this method closes it.
		aResponse.add("<span class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
		aResponse.add_cr("<span style=\"display: inline-block; vertical-align: top;\">");
		aResponse.addUIBestMatchingEditor(Path.SELF,  "");
		aResponse.add("</span>");
		aResponse.add_cr("<span style=\"display: inline-block; vertical-align: top; margin-left: 2px;\">");
		// The wizard is bound to this field's page parameter name, so its selection fills this
		// editor.
		AjaxWizardHelper.displayAjaxToggleButton(aResponse, AjaxWizard_UDACatalogPath.AjaxComponentName, UIContextBridge.getPageIdParameterNameForPath(aResponse, Path.SELF).getName());
		aResponse.add("</span>");   
		aResponse.add("</span>"); 
	}
}
