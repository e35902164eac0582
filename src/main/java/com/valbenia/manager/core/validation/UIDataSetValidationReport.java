/*
 * Renders the validation report for the dataset at the head of the manager context. The report
 * shows a subtitle chosen by schema kind, then the dataset's status message, validation time and
 * quantities. When the session's advanced mode is on, it also shows the schema and module
 * compilation reports. All sections are written inside one wrapping div, and each passes its
 * detailed listing to a single UIValidationReportDetails built per response. The toolbar offers
 * validate or revalidate and reset actions only when the validation service is permitted and the
 * dataset has no severe error, and a close bar appears when the display context asks for it.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.validation.ExtendedValidationSummary;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleCompiler;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.validation.RootThreadSafeCompiler;
import com.onwbp.base.validation.ValidationReportInternal;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.service.definition.builtin.UslValidation;

import java.util.Locale;

public final class UIDataSetValidationReport extends UIAbstractFormComponentInWorkspace
{

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_Validation_Report_Title());
  }

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  {
    // Without a head dataset the method writes nothing, not even the wrapping div.
    DstDataset dst=managerContext.getHead();
    if (dst==null)
    {
      return;
    }
    CfContent instance=dst.getAdaptation();

    builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + " " + UIDataCSSConstants.DATASET_VALIDATION_REPORT + "\">");

    // One details renderer is shared by the dataset, schema and module sections, so all of them
    // write through the same builder and context.
    UIValidationReportDetails uiReport=new UIValidationReportDetails(managerContext,builder);

    // Detail of DataSetValidationInfo
    this.displayDatasetValidationReport(uiReport,instance,managerContext,builder);

    // Detail of SchemaValidationInfo :
    // *********************************
    SessionImpl sessionImpl=managerContext.getSession();
    // Schema and module sections appear only in advanced mode; otherwise the page holds just the
    // dataset section.
    if (sessionImpl.getPermissionsImpl().getGlobalActivation_advancedMode().isEnabled())
    {
      displaySchemaValidationReport(uiReport,instance,managerContext,builder);

      // Detail of ModuleValidationInfo :
      // *********************************
      displayModuleValidationReport(uiReport,instance,managerContext,builder);
    }
    // Closes the div opened above; every path past the null check reaches this line.
    builder.add_cr().add("</div>");
  }


  private void displayDatasetValidationReport(UIValidationReportDetails uiReport,CfContent instance, ManagerContext managerContext, UIBuilder builder)
  {
    builder.add_cr().add("<h3>").addSafeInnerHTML(getSubTitle (instance,builder)).add("</h3>");

    ExtendedValidationSummary summary=instance.getDataset().vfrSummary();
    // Validation counts as enabled when the session may run the validation service on the head
    // dataset, and a severe error overrides that. When it is off and the summary has no status
    // message, displayReportHelper writes nothing.
    boolean validationEnabled=builder.getSession().getPermissions().getInstanceActionPermissionForService(ServiceKey.VALIDATION,managerContext.getHead().getAdaptation()).isEnabled();
    if (instance.hasSevereError())
    {
      validationEnabled=false;
    }
    this.displayReportHelper(summary,builder ,validationEnabled);

    // A dataset that has not been even partially validated shows only its status line; time,
    // quantities and details are skipped.
    if (!summary.hasBeenPartiallyValidated())
    {
      return;
    }

    // The time line is written only when a last validation time exists, formatted by the display
    // policy as a separate date and time.
    if (summary.getTimeOfLastValidation()!=null)
    {
      builder.add("<p>");
      builder.add(UiMessages.get_Validation_Report_ValidationInfo_Time(builder.getDisplayPolicy().formatTypeDate(summary.getTimeOfLastValidation()),builder.getDisplayPolicy().formatTypeTime(summary.getTimeOfLastValidation())));
      builder.add("</p>");
    }

    // Appends the counts that UIValidationUtils builds from the dataset's validation summary.
    builder.add(UIValidationUtils.getValidationQuantities(false,instance.getDataset().vfrSummary(),builder));

    uiReport.doResponseForInstance(instance,managerContext,builder);
  }

  private UserMessage getSubTitle(CfContent instance,UIBuilder builder)
  {
    String dataSetLabel=builder.getDisplayPolicy().getAdaptationLabelOrName(instance);

    // Data-model schemas are checked before workflow-definition schemas; any other schema gets the
    // generic dataset title, each built around the dataset's label or name.
    SchemaName schemaName=instance.getDataset().getSchemaName();
    if (RepositoryConstants.isDMASchema(schemaName))
    {
      return UiMessages.get_Validation_Report_DataModel_Title(dataSetLabel);
    }
    if (RepositoryConstants.isWorkflowDefinitionSchema(schemaName))
    {
      return UiMessages.get_Validation_Report_WorkflowModel_Title(dataSetLabel);
    }

    return UiMessages.get_Validation_Report_DataSet_Title(dataSetLabel);
  }

  private void displaySchemaValidationReport(UIValidationReportDetails uiReport,CfContent instance, ManagerContext managerContext, UIBuilder builder)
  {
    SchemaCompiler schemaCompiler=instance.getSchema().getSchemaCompiler();

    // Nothing is written for the schema until its compilation has run.
    if (schemaCompiler.isCompilationNotDone())
    {
      return;
    }

    boolean severeError=instance.hasSevereError();

    // For data-model and workflow-definition schemas the schema section appears only when the
    // dataset has a severe error; any other compiled schema always shows it.
    if (RepositoryConstants.isDMASchema(instance.getDataset().getSchemaName()))
    {
      if(!severeError)
      {
        return;
      }
    }
    if (RepositoryConstants.isWorkflowDefinitionSchema(instance.getDataset().getSchemaName()))
    {
      if(!severeError)
      {
        return;
      }
    }

    builder.add_cr().add("<h3>");
    builder.add_cr().add(UiMessages.get_Validation_Report_Schema_Title());
    builder.add_cr().add("</h3>");

    this.displayCompilerInfos(builder,schemaCompiler);

    ValidationReportInternal validationReport;
    // With a severe error the dataset's own severe-error report is listed instead of the schema
    // compiler's report.
    if (severeError)
    {
      validationReport=instance.getSevereErrorReport();
    }
    else
    {
      validationReport=schemaCompiler.getReport();
    }
    uiReport.doResponseForSchema(schemaCompiler,validationReport,managerContext,builder,true,true,false,true);
  }

  private void displayModuleValidationReport(UIValidationReportDetails uiReport,CfContent instance, ManagerContext managerContext, UIBuilder builder)
  {
    // The module section needs, in order, a schema packaged in a module, a non-null module and a
    // finished module compilation; a missing step returns silently.
    if(!instance.getSchemaLocation().isPackagedInModule())
    {
      return;
    }

    SchemaCompiler schemaCompiler=instance.getSchema().getSchemaCompiler();
    Module module=schemaCompiler.getModule();
    if (module==null)
    {
      return;
    }

    ModuleCompiler moduleCompiler=module.getCompiler();
    if (moduleCompiler.isCompilationNotDone())
    {
      return;
    }

    boolean hasError=moduleCompiler.hasErrors();

    // As in the schema section, data-model and workflow-definition schemas show the module section
    // only when the module compiler reports errors.
    if (RepositoryConstants.isDMASchema(instance.getDataset().getSchemaName()))
    {
      if(!hasError)
      {
        return;
      }
    }
    if (RepositoryConstants.isWorkflowDefinitionSchema(instance.getDataset().getSchemaName()))
    {
      if(!hasError)
      {
        return;
      }
    }

    builder.add_cr().add("<h3>");
    builder.add_cr().add(UiMessages.get_Validation_Report_Module_Title());
    builder.add_cr().add("</h3>");

    this.displayCompilerInfos(builder,moduleCompiler);

    uiReport.doResponseForModule(moduleCompiler,managerContext,builder,true,false);
  }

  /**
   * Writes the start time of the compiler's last compilation, using the same message format as the
   * dataset's last validation time.
   */
  private void displayCompilerInfos(UIBuilder builder,RootThreadSafeCompiler compiler)
  {
    builder.add_cr().add("<p>");
    builder.add(UiMessages.get_Validation_Report_ValidationInfo_Time(builder.getDisplayPolicy().formatTypeDate(compiler.getLastCompilationBeginDate()),builder.getDisplayPolicy().formatTypeTime(compiler.getLastCompilationBeginDate())));
    builder.add_cr().add("</p>");
  }



  private void displayReportHelper(ExtendedValidationSummary summary,UIBuilder builder,boolean validationEnabled)
  {
    // The summary's status message is used when present. Without one, an INFO helper about unknown
    // constraints is used if validation is enabled; otherwise nothing is written.
    UserMessageRef message=summary.getStatusMessage();
    if (message==null)
    {
      if (!validationEnabled)
      {
        return;
      }
      message=CompilationMessages.get_Validation_Status_Helper_HasUnknownConstraints(Severity.INFO);
    }

    // Set the CSS
    Severity severity=message.getSeverity();
    // Severity is tested from fatal down to info, and the first match picks the CSS class. A
    // severity matching none leaves cssClass null, so the paragraph gets no class attribute.
    String cssClass=null;
    if (severity.isFatal())
    {
      cssClass=UICSSCatalog.FATAL_ERROR;
    }
    else if (severity.isError())
    {
      cssClass=UICSSCatalog.ERROR;
    }
    else if (severity.isWarning())
    {
      cssClass=UICSSCatalog.WARNING;
    }
    else if (severity.isInfo())
    {
      cssClass=UICSSCatalog.INFO;
    }

    builder.add("<p");
    if (!StringUtils.isEmpty(cssClass))
    {
      builder.add(" class=\"" + cssClass + "\"");
    }
    builder.add(">");
    builder.add(message);
    builder.add("</p>");
  }

 

  /**
   * Returns null for non-administrators. Otherwise it returns a link firing the reset event whose
   * confirmation joins the localized question and warning with a newline, shown as two lines.
   */
  private UIButtonSpecLink getResetLink(UIBuilder builder)
  {
    if (!builder.getSession().isUserAdministrator())
    {
      return null;
    }
    UIButtonSpecLink resetValidation=new UIButtonSpecLink(UiMessages.get_Validation_Common_Action_ResetReport_Label(),MainEventNames.validateOrRevalidateInstance_reset);
    Locale locale=builder.getLocale();
    UserMessage confirm2Lines=UserMessage.createInfo(UiMessages.get_Validation_Common_Action_ResetReport_Question().formatMessage(locale)
        + "\n"
        + UiMessages.get_Validation_Common_Action_ResetReport_Warning().formatMessage(locale));
    
    resetValidation.setConfirmationMessage(confirm2Lines);
    
    return resetValidation;
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    // Categories are tested as workflow modeling, then data modeling, then data; any other
    // category gets no documentation link.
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
  protected CtbUIToolbarImpl getToolbar(String toolbarId, ManagerContext managerContext, UIBuilder builder)
  {
    CtbUIToolbarImpl ret=CtbUIToolbarImpl.create(toolbarId);
    UIButtonSpecLink validateRefresh;

    DstDataset dst=managerContext.getHead();
    // Without a head dataset there is no toolbar at all.
    if (dst==null)
    {
      return null;
    }

    CfContent instance=dst.getAdaptation();
    ExtendedValidationSummary summary=instance.getDataset().vfrSummary();
    boolean validationEnabled=builder.getSession().getPermissions().getInstanceActionPermissionForService(ServiceKey.VALIDATION,managerContext.getHead().getAdaptation()).isEnabled();
    if (instance.hasSevereError())
    {
      validationEnabled=false;
    }
    HesSessionSelection hesSessionSelection=managerContext.getHesSessionSelection();
    if (validationEnabled)
    {
      // The validate button appears only when the stored result may be out of date, and it links
      // to the wait page for the selected category, dataspace and dataset. Its label is
      // "Revalidate" unless the dataset was never fully validated. For example, a dataset
      // validated only partially gets "Validate".
      if (summary.isValidationResultPotentiallyOutOfDate())
      {
        String requestLink=builder.getLinkFactory().getLink(UslValidation.validateOrRevalidateInstance_Wait,hesSessionSelection.getFunctionalCategory(),hesSessionSelection.getDataSpaceKey(),hesSessionSelection.getDataSetReference());
        UserMessageRef validateButtonLabel=UiMessages.get_Validation_Common_Action_Revalidate_Label();
        if (!summary.hasBeenValidated())
        {
          validateButtonLabel=UiMessages.get_Validation_Common_Action_Validate_Label();
        }
        validateRefresh=new UIButtonSpecLink(validateButtonLabel,requestLink);
        ret.addToolToTheLeft(validateRefresh);

      }

      // The reset tool is added whenever validation is enabled, even when the result is current;
      // getResetLink yields null for non-administrators.
      ret.addToolToTheLeft(this.getResetLink(builder));
    }

    return ret;
  }


  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
  {
    ManagerDisplayContext displayContext=managerContext.getDisplayContext();
    // The bottom bar, holding a close button set as the default button, exists only when the
    // display context asks for it.
    if (!displayContext.isDisplayingValidationCloseButton())
    {
      return null;
    }
    UIFormBottomBarSpec ret=new UIFormBottomBarSpec();
    UIButtonSpec closeButton=new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(),MainEventNames.validation_close);
    closeButton.setDefaultButton(true);
    ret.addActionBack(closeButton);
    return ret;
  }

}
