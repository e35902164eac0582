/*
 * Renders the validation report page for the table currently selected in the workspace. The form
 * content puts a heading with the table's label and the report details inside a styled container.
 * The toolbar offers revalidation and, for administrators, a reset that must be confirmed. The
 * bottom bar offers a close button only when the display context asks for one. The head dataset
 * from the manager context supplies both the rendered content and the adaptation used for the
 * permission check.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.service.definition.builtin.UslValidation;

import java.util.Locale;

public final class UITableValidationReport extends UIAbstractFormComponentInWorkspace
{
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder uiBuilder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_Validation_Report_Title());
  }
  
  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    DstDataset head = managerContext.getHead();
    // Without a head dataset nothing is written, not even the container div.
    if (head == null)
    {
      return;
    }

    CfContent instance = head.getAdaptation();
    
    uiBuilder
      .add_cr()
      .add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + " " + UIDataCSSConstants.DATASET_VALIDATION_REPORT + "\">");
    // The details renderer writes to the same builder, so its output lands between the opening and
    // closing div written here.
    UIValidationReportDetails uiReport = new UIValidationReportDetails(managerContext, uiBuilder);
    displayTableValidationReport(uiReport, instance, managerContext, uiBuilder);
    uiBuilder
      .add_cr()
      .add("</div>");
  }
  
  private void displayTableValidationReport(UIValidationReportDetails uiReport, CfContent instance, ManagerContext managerContext,
                                            UIBuilder uiBuilder)
  {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    AdaptationTable theTable = tableManagerContext.getTable();
    uiBuilder
      .add_cr()
      .add("<h3>");
    uiBuilder
      .add_cr()
      .add(UiMessages.get_Validation_Report_Table_Title(uiBuilder.getDisplayPolicy().getSchemaNodeLabelOrName(theTable.getTableNode())));
    uiBuilder
      .add_cr()
      .add("</h3>");
    // Details are appended after the closing h3 tag, so they appear below the heading.
    uiReport.doResponseForTable(theTable, managerContext, uiBuilder);
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {

    // Categories are checked in the order workflow, data model, data; the first match wins, and
    // null is returned when none matches.
    if (documentationContext.getFunctionalCategory().isModelingWorkflow())
    {
      return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_ACTIONS;
    }

    if (documentationContext.getFunctionalCategory().isModelingDMA())
    {
      return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_VALIDATION;
    }

    if (documentationContext.getFunctionalCategory().isData())
    {
      return LinksToDocumentation.USER_DATA.USERDATA_ACTIONS;
    }

    return null;
  }

  @Override
  protected CtbUIToolbarImpl getToolbar(String toolbarId, ManagerContext managerContext, UIBuilder uiBuilder)
  {
    CtbUIToolbarImpl ret = CtbUIToolbarImpl.create(toolbarId);

    // Both toolbar buttons depend on the validation service permission for the head dataset's
    // adaptation; without that permission the toolbar is returned with no tools.
    boolean validationEnabled = uiBuilder.getSession().getPermissions().getInstanceActionPermissionForService(ServiceKey.VALIDATION,
       managerContext.getHead().getAdaptation()).isEnabled();
    
    if(validationEnabled) {

      UIButtonSpecLink validateRefresh = new UIButtonSpecLink(UiMessages.get_Validation_Common_Action_Revalidate_Label(),
          UslValidation.validateOrRevalidateTable_Wait);
      ret.addToolToTheLeft(validateRefresh);

      
      // getResetLink returns null for users who are not administrators, and that value is passed
      // on as it is.
      ret.addToolToTheLeft(getResetLink(uiBuilder));
    }

    return ret;
  }
  
  private UIButtonSpecLink getResetLink(UIBuilder uiBuilder)
  {
    if(!uiBuilder.getSession().isUserAdministrator())
    {
      return null;
    }    
    
    UIButtonSpecLink resetValidation = new UIButtonSpecLink(UiMessages.get_Validation_Common_Action_ResetReport_Label(),
                                                                MainEventNames.validateOrRevalidateTable_reset);

    Locale locale = uiBuilder.getLocale();

    // The question and the warning are localized separately and joined with a newline, so the
    // confirmation shows as two lines in the user's locale.
    UserMessage confirm2Lines =
      UserMessage.createInfo(UiMessages.get_Validation_Common_Action_ResetReport_Question().formatMessage(locale) + "\n"
        + UiMessages.get_Validation_Common_Action_ResetReport_Warning().formatMessage(locale));

    resetValidation.setConfirmationMessage(confirm2Lines);
    return resetValidation;
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    ManagerDisplayContext displayContext = managerContext.getDisplayContext();

    // Returning null here means the form gets no bottom bar at all.
    if(!displayContext.isDisplayingValidationCloseButton()) {
      return null;
    }

    UIFormBottomBarSpec ret = new UIFormBottomBarSpec();
    UIButtonSpec closeButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(), MainEventNames.validation_close);
    // The close button is marked as the default button of the bar.
    closeButton.setDefaultButton(true);
    ret.addActionBack(closeButton);
    return ret;
  }
}
