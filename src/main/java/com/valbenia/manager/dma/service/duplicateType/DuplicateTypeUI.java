/*
 * Renders the form shown while a type is duplicated. It reads the type to duplicate from the data
 * model structure context and prints a subtitle with that type's name. It then lays out two edit
 * rows, type name and documentation, whose nodes come from the builder's validation context. The
 * bottom bar submits either the cancel event or the execute-and-edit event, and the duplication
 * state machine routes both.
 */
package com.valbenia.manager.dma.service.duplicateType;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DmpType;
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
import com.valbenia.ui.form.UIFormRow;

public final class DuplicateTypeUI extends UIAbstractFormComponentInWorkspace
{
  
  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  {
    
    // Get the source type to duplicate.
    DataModelStructureContext dataModelStructureContext = managerContext.getDataModelContext().getDataModelStructureContext();
    // The type is dereferenced right away for its name, so this form expects a type to duplicate
    // to be set on the structure context already.
    DmpType typeToDuplicate = dataModelStructureContext.getTypeToDuplicate();
    
    UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, builder);
    
    // Get the source type name and write information about it.
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    writer.add("<h3>").add(DMAMessages.get_Dma_Service_CopyType_SubTitle(typeToDuplicate.getTypeName())).add("</h3>");
    writer.add_cr().add("</div>");
    
    // Both rows are looked up in the builder's validation context through
    // DataModelStructureContext's static paths, not in the source type's record.
    ValidationContext context = builder.getValidationContext();
    
    // Begin form.
    writer.startTableFormRow();
    
    /* Type name */
    
    TNode typeName = context.getTNode(DataModelStructureContext._typeNamePath);
    
    UIFormRow typeNameFormRow = writer.newFormRow();
    DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
    // Labels use the builder's display policy; the flag passed to getLabel is true for the name
    // row and false for the documentation row.
    typeNameFormRow.setLabel(getLabel(typeName, true, displayPolicy));
    writer.startFormRow(typeNameFormRow);
    // Each editor is added by the node's path in the adaptation, inside the row opened just before
    // and closed just after.
    addEditorForNodePath(typeName.getPathInAdaptation(), managerContext, builder);
    writer.endFormRow();
    
    /* Type documentation */
    
    TNode documentation = context.getTNode(DataModelStructureContext._documentationPath);
    
    UIFormRow documentationFormRow = writer.newFormRow();
    documentationFormRow.setLabel(getLabel(documentation, false, displayPolicy));
    writer.startFormRow(documentationFormRow);
    addEditorForNodePath(documentation.getPathInAdaptation(), managerContext, builder);
    writer.endFormRow();
    
    // End the form.
    writer.endTableFormRow();
  }
  
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(DMAMessages.get_Dma_Service_CopyType_Service_Label());
  }
  
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
  {
    // The footer holds two submit buttons, each bound to an event of the duplication state
    // machine.
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    
    // Cancel button.
    UIButtonSpec cancelButton =
        UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(), DuplicateTypeEventNames.dataModel_duplicateType_cancel);
    // Cancel is a back action, and its event returns to DMA main without reading any form values.
    footer.addActionBack(cancelButton);
    
    // Duplicate and edit button.
    UIButtonSpec duplicateAndEditButton =
        UIButtonSpecBridge.newUIButtonSpecSubmit(DMAMessages.get_Dma_Service_CopyType_Button_Duplicate_Title(),
            DuplicateTypeEventNames.dataModel_duplicateType_executeAndEdit);
    // Marked as the default button and added as the forward action, which makes duplicating and
    // then editing the new type the form's primary action.
    duplicateAndEditButton.setDefaultButton(true);
    footer.addActionForward(duplicateAndEditButton, false);
    
    return footer;
    
  }
}
