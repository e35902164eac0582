/*
 * Renders one form step for data services WSDL generation; its title, body and footer are each
 * switched by the lineage flag of the shared DataServicesContext. In lineage mode the operation
 * type is shown as fixed text and the footer fires the lineage back and submit events. Otherwise
 * two radio buttons on the operation-type path let the user pick a scope, and the footer fires
 * only the data submit event. The body then adds data space and dataset rows and a collapsed group
 * for the target namespace, and finally exempts the workspace form from lost-modification
 * detection.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.dataservices.context.DataServicesConstants;
import com.valbenia.manager.dataservices.context.DataServicesContext;
import com.valbenia.manager.dataservices.fsm.DataServicesEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormGroupImpl;
import com.valbenia.ui.form.widget.UIRadioButton;

public final class UITargetContentWSDL extends UIAbstractFormComponentInWorkspace
{
  /**
   * Constructor.
   */
  public UITargetContentWSDL()
  {
  }
  
  /**
   * The title follows the same lineage flag as the body and footer, so all three parts of the page
   * agree on which flow is shown.
   */
  protected UIFormLabelSpec getTitle(
    ManagerContext    managerContext,
    UIBuilder         builder,
    boolean           doEscapeHTML)
  {
    DataServicesContext wizardContext = managerContext.getDataServicesContext();
    if(wizardContext.isLineageWSDL())
    {
      return new UIFormLabelSpec(UIDataServicesMessages.get_Ds_Lineage());
    }
    return new UIFormLabelSpec(UIDataServicesMessages.get_Ds_Data());
  }

  /**
   * The same introductory documentation link is returned in both flows, whatever the documentation
   * context holds.
   */
  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    return LinksToDocumentation.USER_DATASERVICE.USERDATASERVICE_INTRO;
  }

  protected void doResponseInWorkspaceFormContent(
    ManagerContext    context,
    UIBuilder         builder)
  {
    UIComponentWriterInternal writer = new UIComponentWriterInternal(context, builder);
    DataServicesContext wizardContext = context.getDataServicesContext();
    // This container div is closed at the end of the method, after the table of form rows is
    // ended, so the two closings must keep that order.
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");

    writer.startTableFormRow();
    // Operations
    writer.startFormRow(DataServicesConstants._ds_data_operationTypePath);
    // Lineage mode writes only a fixed message in the operation-type row, so no radio button for
    // that path is rendered in this flow.
    if(wizardContext.isLineageWSDL())
    {
      writer.add(UIDataServicesMessages.get_Ds_Data_OperationType_OnTable());
    }
    else
    {
      UIRadioButton publishOperationDataset = writer.newRadioButton(DataServicesConstants._ds_data_operationTypePath);
      // Index 0 binds this radio to the first option of the operation-type node; the list written
      // right after it names the operations that option covers.
      publishOperationDataset.setIndex(0);
      publishOperationDataset.setLabelEnabled(true);
      writer.addWidget(publishOperationDataset);
      
      writer.add("<ul style=\"margin-top: 0; padding-top: 0;\">");
      writer.add("<li>").add(UIDataServicesMessages.get_Ds_Data_Operations_SelectInstance()).add("</li>");
      writer.add("<li>").add(UIDataServicesMessages.get_Ds_Data_Operations_GetChangesDataset()).add("</li>");
      writer.add("<li>").add(UIDataServicesMessages.get_Ds_Data_Operations_ReplicationRefreshDataset()).add("</li>");
      writer.add("</ul>");
      
      UIRadioButton publishOperationTable = writer.newRadioButton(DataServicesConstants._ds_data_operationTypePath);
      // Index 1 is the second option; its operations are the list written after this if/else,
      // which lineage mode shows as well.
      publishOperationTable.setIndex(1);
      publishOperationTable.setLabelEnabled(true);
      writer.addWidget(publishOperationTable);
    }
    
    // Written in both flows: general operations first, then a nested list of the record-level
    // operations.
    writer.add("<ul style=\"margin-top: 0; padding-top: 0;\">");
    writer.add("<li>").add(UIDataServicesMessages.get_Ds_Data_Operations_GetChanges()).add("</li>");
    writer.add("<li>").add(UIDataServicesMessages.get_Ds_Data_Operations_Credentials()).add("</li>");
    writer.add("<li>").add(UIDataServicesMessages.get_Ds_Data_Operations_OnRecords()).add("</li>");
    writer.add("<ul style=\"margin-top: 0; padding-top: 0;\">");
    writer.add("<li>").add(UIDataServicesMessages.get_Ds_Data_Operations_InsertRecord()).add("</li>");
    writer.add("<li>").add(UIDataServicesMessages.get_Ds_Data_Operations_SelectRecord()).add("</li>");
    writer.add("<li>").add(UIDataServicesMessages.get_Ds_Data_Operations_UpdateRecord()).add("</li>");
    writer.add("<li>").add(UIDataServicesMessages.get_Ds_Data_Operations_DeleteRecord()).add("</li>");
    writer.add("<li>").add(UIDataServicesMessages.get_Ds_Data_Operations_CountRecords()).add("</li>");
    writer.add("</ul>");
    writer.add("</ul>");
    
    // Closes the operation-type row opened with startFormRow; the rows after it are added whole
    // with addFormRow.
    writer.endFormRow();

    // Data space
    writer.addFormRow(DataServicesConstants._ds_data_dataSpacePath);

    // Dataset
    writer.addFormRow(DataServicesConstants._ds_data_dataSetPath);
    
    // Advanced configuration
    UIFormGroupImpl groupAdvancedConfig = new UIFormGroupImpl(
        new UIFormLabelSpec(UIDataServicesMessages.get_Ds_Common_AdvancedConfiguration()));
    // Starts collapsed, so the target namespace row stays hidden until the user expands the group.
    groupAdvancedConfig.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);
    writer.startFormGroup(groupAdvancedConfig);
    writer.addFormRow(DataServicesConstants._ds_common_targetNamespacePath);
    writer.endFormGroup();

    writer.endTableFormRow();
    builder.add("</div>");

    // Appends the workspace form's id to a client-side list of forms exempt from lost-modification
    // detection, so leaving this page does not warn about unsaved edits.
    builder.addJS_cr("EBX_Form.formIdsDetectionOfLostModificationDisabled.push(\"").addJS(
                     UILayoutConstants.WORKSPACE.FORM_WORKSPACE_CONTENT).addJS("\");");
  }

  /**
   * Both flows get a Next button marked as the default action; only lineage mode adds a Back
   * button, and each flow fires its own submit event.
   */
  protected UIFormBottomBarSpec getFormBottomBarSpec(
    ManagerContext    context,
    UIBuilder         builder)
  {
	  DataServicesContext wizardContext = context.getDataServicesContext();
	  
    
	  if(wizardContext.isLineageWSDL())
	  {
	  
	  UIFormBottomBarSpec uiFormFooter = new UIFormBottomBarSpec();
	  
	  uiFormFooter.addActionBack(UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Back(),
	      DataServicesEventNames.dataServices_lineage_back),true);
	  
	  UIButtonSpecSubmit nextButton =UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Next(),
	      DataServicesEventNames.dataServices_lineage_submitTargetContent);
	  nextButton.setDefaultButton(true);
	  uiFormFooter.addActionForward(nextButton,true);
	  return uiFormFooter;
	  }
	  else
	  {
		  UIFormBottomBarSpec uiFormFooter = new UIFormBottomBarSpec();
		  
		 
		  
		  UIButtonSpecSubmit nextButton =UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Next(),
				  DataServicesEventNames.dataServices_data_submitTargetContent);
		  nextButton.setDefaultButton(true);
		  uiFormFooter.addActionForward(nextButton,true);
		  return uiFormFooter;
	  }
  }

}
