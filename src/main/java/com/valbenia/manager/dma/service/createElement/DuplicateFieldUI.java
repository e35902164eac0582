/*
 * Renders the form for duplicating the selected element, with a heading that names that element.
 * It has a table of two rows for the new name and documentation. The footer has Cancel and
 * Duplicate buttons that submit the duplicate-field events handled elsewhere in this package.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DmpElement;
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

public final class DuplicateFieldUI extends UIAbstractFormComponentInWorkspace
{
    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
    {
    	DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
    	UIComponentWriterInternal writer=new UIComponentWriterInternal(managerContext, builder);
        // The element to copy is read from the structure context's current selection, so a
        // selection must exist before this form renders.
        DmpElement elementToDuplicate=dataModelStructureContext.getSelectedElement();
        writer.add_cr().add("<div class=\""+ UICSSClasses.CONTAINER_WITH_TEXT+"\">");
        writer.add_cr().add("<h3>");
        // The subtitle inserts the selected element's name into the heading.
        writer.add(DMAMessages.get_Dma_Service_CopyAttribute_SubTitle(elementToDuplicate.getName()));
        writer.add_cr().add("</h3>");
        writer.add_cr().add("</div>");
        writer.add_cr().add("<div class=\""+ UICSSClasses.CONTAINER_WITH_FORM_ROWS+"\">");
        // Both rows sit inside one table-form block, which in turn sits inside the form-rows
        // container div.
        writer.startTableFormRow();
        writer.addFormRow(DataModelStructureContext._elementNamePath);
        writer.addFormRow(DataModelStructureContext._documentationPath);
        writer.endTableFormRow();
        writer.add_cr().add("</div>");
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML) 
    {
        return new UIFormLabelSpec(DMAMessages.get_Dma_Service_Duplicate_Title());
    }

	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder) 
	{
    
        UIFormBottomBarSpec footer=new UIFormBottomBarSpec();
        // Cancel is the back action and submits the duplicate cancel event.
        UIButtonSpec cancelButton=UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(), CreateElementEventNames.dataModel_duplicate_field_cancel);
		footer.addActionBack(cancelButton);					

        // Duplicate is the default button and submits the execute event, which is handled by the
        // duplicate-field condition rule.
        UIButtonSpec createAndEditButton=UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Duplicate(), CreateElementEventNames.dataModel_duplicate_field_execute);
		createAndEditButton.setDefaultButton(true);					
		footer.addActionForward(createAndEditButton, false);					
		return footer;
	}	
}
