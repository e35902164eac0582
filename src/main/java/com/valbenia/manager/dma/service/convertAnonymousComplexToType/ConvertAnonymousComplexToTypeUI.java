/*
 * Renders the conversion form inside the manager workspace: a subtitle block, three labelled
 * editor rows for the new type's name, its documentation and the copy-properties choice, and a
 * footer of buttons. Each row is bound to a node path published by DataModelStructureContext,
 * which is resolved through the builder's validation context to get both its label and its editor
 * path. The footer buttons submit the dialog's cancel and execute-and-edit events, which the
 * dialog's state machine turns into transitions.
 */
package com.valbenia.manager.dma.service.convertAnonymousComplexToType;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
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

public final class ConvertAnonymousComplexToTypeUI extends UIAbstractFormComponentInWorkspace
{
    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
    {
        // The subtitle is written as raw HTML around a localized message, so the opening and
        // closing div and h3 tags must stay paired across these calls.
        builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
        builder.add_cr().add("<h3>");
        builder.add(DMAMessages.get_Dma_Service_CreateType_Subtitle());
        builder.add_cr().add("</h3>"); 
        builder.add_cr().add("</div>");
        
        // The validation context maps each node path to its schema node, which supplies both the
        // row label and the path handed to the editor.
        ValidationContext context = builder.getValidationContext();
        UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, builder);
        // Opens the table that holds every row; endTableFormRow closes it at the end, and each
        // startFormRow needs its own endFormRow in between.
        writer.startTableFormRow();
        
        TNode typeName = context.getTNode(DataModelStructureContext._typeNamePath);
        UIFormRow typeNameFormRow = writer.newFormRow();
        typeNameFormRow.setLabel(getLabel(typeName, true, builder.getDisplayPolicy()));
        writer.startFormRow(typeNameFormRow);
        addEditorForNodePath(typeName.getPathInAdaptation(), managerContext, builder);
        writer.endFormRow();
        
        TNode documentation = context.getTNode(DataModelStructureContext._documentationPath);
        UIFormRow documentationFormRow = writer.newFormRow();
        // Documentation passes false as getLabel's flag, while the type name and copy-properties
        // rows pass true.
        documentationFormRow.setLabel(getLabel(documentation, false, builder.getDisplayPolicy()));
        writer.startFormRow(documentationFormRow);
        addEditorForNodePath(documentation.getPathInAdaptation(), managerContext, builder);
        writer.endFormRow();
        
        TNode copyProperties = context.getTNode(DataModelStructureContext._copyPropertiesFromAnonymousComplexPath);
        UIFormRow copyPropertiesFormRow = writer.newFormRow();
        copyPropertiesFormRow.setLabel(getLabel(copyProperties, true, builder.getDisplayPolicy()));
        writer.startFormRow(copyPropertiesFormRow);
        addEditorForNodePath(copyProperties.getPathInAdaptation(), managerContext, builder);
        writer.endFormRow();
        
        writer.endTableFormRow();
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
    {
        // The title is a fixed localized label; the contexts and the escape flag are not read.
        return new UIFormLabelSpec(DMAMessages.get_Dma_Service_ConvertAnonymousComplex_Label());
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
    {
        UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
        
        // UIButtonSpec for cancel
        UIButtonSpec cancelButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(),
                ConvertAnonymousComplexToTypeEventNames.dataModel_convertAnonymousComplexToType_cancel);
        // Cancel is placed as the back action and raises the cancel event, which returns to the
        // DMA main state.
        footer.addActionBack(cancelButton);

        // UIButtonSpec for convert and edit (default button)
        UIButtonSpec createAndEditButton = UIButtonSpecBridge.newUIButtonSpecSubmit(DMAMessages.get_Dma_Service_ConvertAnonymousComplex_Button_Convert_Title(),
                ConvertAnonymousComplexToTypeEventNames.dataModel_convertAnonymousComplexToType_executeAndEdit);
        // Only convert-and-edit is offered as a forward button, and it is marked as the form's
        // default.
        createAndEditButton.setDefaultButton(true);
        footer.addActionForward(createAndEditButton, false);
        
        return footer;
    }
}
