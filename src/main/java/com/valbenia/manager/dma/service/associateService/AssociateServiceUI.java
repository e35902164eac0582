/*
 * Renders the associate-service form for the element selected in the data model structure context,
 * with a footer whose cancel and submit buttons fire the cancel and execute events. The body
 * always has the service-name row; for tables it adds an at-least-one-record radio group and a
 * number-of-records field. That field's row is hidden when the radio is true, both at page load
 * and, through the generated switchNumberOfRows script, whenever the radio changes. Every input is
 * bound to a DataModelStructureContext path.
 */
package com.valbenia.manager.dma.service.associateService;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIRadioButtonGroup_Internal;
import com.onwbp.core.ui.component.UITextInputField;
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
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowBridge;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;

public final class AssociateServiceUI extends UIAbstractFormComponentInWorkspace
{
  /**
   * Constructor.
   */
  public AssociateServiceUI()
  {
  }
  
  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext    managerContext,
    UIBuilder         builder,
    boolean           doEscapeHTML)
  {
    return new UIFormLabelSpec(DMAMessages.get_Dma_Service_AssociateService_Label());
  }

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder builder)
  {
    UIComponentWriterInternal writer = new UIComponentWriterInternal(context, builder);
    // The heading is written outside the table of form rows started below.
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    writer.add("<h3>");
    writer.add(DMAMessages.get_Dma_Service_AssociateService_Subtitle());
    writer.add("</h3>");
    writer.add_cr().add("</div>");
    
    
    // presentation 
    DmpElement selectedElement = context.getDataModelContext().getDataModelStructureContext().getSelectedElement();
    
    // The validation context supplies both the node definitions used for labels and the current
    // values read further down.
    ValidationContext vc = builder.getValidationContext();
    writer.startTableFormRow();
    
    // service name
    TNode serviceName = vc.getTNode(DataModelStructureContext._associateService_serviceNamePath);
    UIFormRow serviceNameFormRow = writer.newFormRow();
    serviceNameFormRow.setLabel(getLabel(serviceName,true,builder.getDisplayPolicy()));
    
    writer.startFormRow(serviceNameFormRow);
    addEditorForNodePath(DataModelStructureContext._associateService_serviceNamePath, context, builder);
    writer.endFormRow();
    
    // If not a table, return
    if(!selectedElement.isTable())
    {
      writer.endTableFormRow();
      return;
    }
    
    // Select at least one row
    TNode atLeastOneRow = vc.getTNode(DataModelStructureContext._associateService_selectAtLeastOneRecordPath);

    UIFormRow atLeastOneRowFormRow = writer.newFormRow();
    atLeastOneRowFormRow.setLabel(getLabel(atLeastOneRow, true, builder.getDisplayPolicy()));

    writer.startFormRow(atLeastOneRowFormRow);

    MdwRadioButtonGroup mdwWidget = (MdwRadioButtonGroup) writer.newRadioButtonGroup(DataModelStructureContext._associateService_selectAtLeastOneRecordPath);
    // Each value change calls switchNumberOfRows, the script function written at the end of this
    // method.
    mdwWidget.setActionOnAfterValueChanged(JsFunctionCall.on("switchNumberOfRows"));
    UIRadioButtonGroup_Internal chckBox = new UIRadioButtonGroup_Internal(ParameterName.forPath(DataModelStructureContext._associateService_selectAtLeastOneRecordPath), 
                                                                          vc,mdwWidget);
    writer.addComponent(chckBox);
    writer.endFormRow();

    // Number of rows
    TNode numberOfRows = vc.getTNode(DataModelStructureContext._associateService_numberOfRecordsPath);

    UIFormRow numberOfRowsFormRow = writer.newFormRow();
    // The row id lets the generated hide and show scripts find this row in the page.
    numberOfRowsFormRow.setRowId("numberOfRowsFormRow");
    numberOfRowsFormRow.setLabel(getLabel(numberOfRows, false, builder.getDisplayPolicy()));

    writer.startFormRow(numberOfRowsFormRow);
    MdwRadioButtonGroup numberOfRowsWidget = (MdwRadioButtonGroup) writer.newRadioButtonGroup(DataModelStructureContext._associateService_numberOfRecordsPath);
    UITextInputField numberOfRowsTextField = new UITextInputField(ParameterName.forPath(DataModelStructureContext._associateService_numberOfRecordsPath),vc,numberOfRowsWidget);
    writer.addComponent(numberOfRowsTextField);

    writer.endFormRow();
    writer.endTableFormRow();

    // Test if the Select at least one is set to true
    Boolean activatedForAtLeastOneRow = (Boolean) vc.getValue(DataModelStructureContext._associateService_selectAtLeastOneRecordPath);
    // A null value counts as false, so the number-of-records row stays visible until the radio is
    // set to true.
    if (activatedForAtLeastOneRow != null && activatedForAtLeastOneRow)
    {
      // Hides the row at load so the page matches the current value; the script function only
      // handles later changes.
      UIFormRowBridge.addJsHiddingFormRow(numberOfRowsFormRow, writer);
    }

    // JavaScript
    //
    // function to switch showing/hidding of the table occurrence selection
    writer.addJS_cr("function switchNumberOfRows(value)");
    writer.addJS_cr("{");
    // The radio's value reaches the script as a string, so it is compared with 'true', not a
    // boolean.
    writer.addJS_cr("\tif(value == 'true')");
    writer.addJS_cr("\t{");
    UIFormRowBridge.addJsHiddingFormRow(numberOfRowsFormRow, writer);
    // When hiding the row, also clears the number-of-records field to an empty string, so the
    // hidden input no longer holds a count.
    writer.addJS("var numberOfRows =  '';");
    writer.addJS_setNodeValue("numberOfRows", DataModelStructureContext._associateService_numberOfRecordsPath);
    writer.addJS_cr("\t}");
    writer.addJS_cr("");
    writer.addJS_cr("\telse");
    writer.addJS_cr("\t{");
    // Any other value shows the row again, leaving the field as it is.
    UIFormRowBridge.addJsDisplayingFormRow(numberOfRowsFormRow, writer);
    writer.addJS_cr("\t}");
    writer.addJS_cr("}");
  }

  
  /**
   * Cancel is the back action; the submit button is the default forward action and fires the
   * execute event.
   */
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(
    ManagerContext    context,
    UIBuilder         builder)
  {
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    UIButtonSpec cancelButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(), AssociateServiceEventNames.dataModel_associateService_cancel);
    footer.addActionBack(cancelButton);
    UIButtonSpec associate = UIButtonSpecBridge.newUIButtonSpecSubmit(DMAMessages.get_Dma_Button_Submit(), AssociateServiceEventNames.dataModel_associateService_execute);
    associate.setDefaultButton(true);
    footer.addActionForward(associate);
    return footer;
  }
}
