/*
 * Renders the validation report of the record currently selected in the session, inside a form.
 * The page shows a heading naming the record and its table, then the details produced by
 * UIValidationReportDetails. The toolbar offers a revalidate button when the validation service is
 * enabled for the head dataset. A Close button appears only when the display context asks for one.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.table.CfOccurrence;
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

public final class UIRecordValidationReport extends UIAbstractFormComponentInWorkspace
{
  public UIRecordValidationReport()
  {
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder builder,
    boolean doEscapeHTML)
  {
	return new UIFormLabelSpec(UiMessages.get_Validation_Report_Title());
  }

  @Override
  protected void doResponseInWorkspaceFormContent(
    ManagerContext managerContext,
    UIBuilder builder)
  {

    // Without a head dataset, nothing is rendered, not even the enclosing div.
    DstDataset head = managerContext.getHead(); // distributedDataset
    if (head == null)
    {
      return;
    }
    
    CfContent instance = head.getAdaptation();

    builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + " "+UIDataCSSConstants.DATASET_VALIDATION_REPORT+"\">");
    
    // The details renderer is created per response, from the same context and builder used for the
    // heading.
    UIValidationReportDetails uiReport = new UIValidationReportDetails(managerContext,builder);
    displayRecordValidationReport(uiReport, instance, managerContext, builder);
    
    builder.add_cr().add("</div>");
    
  }

  /**
   * The record comes from the session selection and its table from the table manager context, so
   * both must be set before this page renders.
   */
  private void displayRecordValidationReport(
    UIValidationReportDetails uiReport,
    CfContent instance,
    ManagerContext managerContext,
    UIBuilder builder)
  {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    AdaptationTable theTable = tableManagerContext.getTable();
    CfOccurrence occurrence = managerContext.getHesSessionSelection().getSelectedRecord();

    builder.add_cr().add("<h3>");
    // The heading combines the record's value, formatted for inner HTML, with the label or name of
    // the table node.
    builder.add_cr().add(
      UiMessages.get_Validation_Report_Record_Title(builder.getDisplayPolicy()
        .formatValue(occurrence, ValueToHTMLEscaping.INNER_HTML), builder.getDisplayPolicy()
        .getSchemaNodeLabelOrName(theTable.getTableNode())));
    builder.add_cr().add("</h3>");
    
    managerContext.getHesSessionSelection().getSelectedRecord().getValidationReport();
    
    // The details renderer writes the record's report items after the heading.
    uiReport.doResponseForRecord(occurrence, managerContext, builder);
    
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(
    DocumentationContext documentationContext)
  {
    // Checks workflow modeling first, then data-model modeling, then data. It returns null when
    // none of these functional categories applies.
    if (documentationContext.getFunctionalCategory().isModelingWorkflow())
    {
      return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_ACTIONS;
    }
    else if (documentationContext.getFunctionalCategory().isModelingDMA())
    {
      return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_VALIDATION;
    }
    else if (documentationContext.getFunctionalCategory().isData())
    {
      return LinksToDocumentation.USER_DATA.USERDATA_ACTIONS;
    }
    return null;
  }

  /**
   * Action <i>validate</i>.
   */
  @Override
  protected CtbUIToolbarImpl getToolbar(
    String toolbarId,
    ManagerContext managerContext,
    UIBuilder builder)
  {
    CtbUIToolbarImpl ret = CtbUIToolbarImpl.create(toolbarId);
    // Permission is checked for the validation service against the head dataset's adaptation. When
    // it is disabled, the toolbar is returned empty.
    boolean validationEnabled = builder.getSession().getPermissions()
      .getInstanceActionPermissionForService(
        ServiceKey.VALIDATION,
        managerContext.getHead().getAdaptation())
      .isEnabled();
    if (validationEnabled)
    {
      // The revalidate button links to the record validation wait event rather than validating
      // directly.
      UIButtonSpecLink validateRefresh = new UIButtonSpecLink(
        UiMessages.get_Validation_Common_Action_Revalidate_Label(),
        UslValidation.validateOrRevalidateRecord_Wait);
      ret.addToolToTheLeft(validateRefresh);
    }
    return ret;
  }
  
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(
    ManagerContext managerContext,
    UIBuilder builder)
  {
    ManagerDisplayContext displayContext=managerContext.getDisplayContext();
    // Returning null here means the form has no bottom bar at all.
    if(!displayContext.isDisplayingValidationCloseButton())
    {
      return null;
    }
    
    UIFormBottomBarSpec ret = new UIFormBottomBarSpec();
    
    UIButtonSpec closeButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(),MainEventNames.validation_close);
    // The Close button is the form's default button and fires the validation_close event.
    closeButton.setDefaultButton(true);
    
    ret.addActionBack(closeButton);
    
    return ret;
  }

}
