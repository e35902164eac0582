/*
 * Renders the validation report of the current dataspace or snapshot as HTML.
 * doResponseInWorkspaceContent reads the home-level totals to choose one headline, then walks each
 * root dataset. Roots whose tree holds no fatal, error or warning item are skipped. Each remaining
 * root gets a boxed header, and displayAdaptation then writes the whole dataset tree below it, one
 * indented line per dataset built by addAdaptationReportLine. getTitle joins the home's label with
 * the report title.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.validation.ValidationSummary;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.dataspace.CfHomeValidationReport;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.List;

public final class UIDataSpaceValidationReport extends UIAbstractComponentInWorkspace
{
  public UIDataSpaceValidationReport()
  {
  }

  /**
   * Writes one dataset's line: a div indented 24 px per nesting level (level 2 gives padding-left
   * 48px), an anchor labelled with the dataset label and reference, and an optional parenthesized
   * summary of its own counts.
   */
  private void addAdaptationReportLine(
    CfContent dataset,
    int level,
    UIBuilder builder,
    ManagerContext managerContext)
  {
    DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
    // Counts on this line come from the dataset's summary alone, not from its children, so a
    // parent line can show nothing while a child line shows errors.
    ValidationSummary report = dataset.getDataset().vfrSummary();

    builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\" style=\"padding-left: ").add(level * 24).add("px; \" >");
    builder.add_cr().add("<a ");
    // Permissions decide the anchor's form: visible access gets an href to this dataset's own
    // report, hidden access gets no href and only an unauthorized tooltip.
    AcfDatasetPermissions datasetPermissions = managerContext.getPermissionManager().getDatasetPermissions(dataset);
    if (!datasetPermissions.access().isHidden())
    {
      // The link carries both the selected home key and the dataset reference, so the event can
      // resolve the dataset inside the right dataspace or snapshot.
      builder.add("href=\"").add(
        builder.getLinkFactory().getLink(
          DataSpacesEventNames.validateHome_viewInstanceValidationReport,
          FunctionalCategory.getData(),
          managerContext.getSelectedHomeKey(),
          dataset.getDatasetReference())).add("\"");
    }
    else
    {
      builder.add("title=\"").add(CommonMessages.get__general_Unauthorized()).add(
        "\"");
    }
    builder.add(">");

    builder.addSafeInnerHTML(displayPolicy
      .getAdaptationLabelAndReference(dataset));

    builder.add("</a>&nbsp;</span>");

    // Segments are joined with " - " only when an earlier segment was written. For example, 0
    // fatals, 3 errors and 1 warning give the plural error message for 3, then " - ", then the
    // singular warning message.
    StringBuilder detailReport = new StringBuilder();
    int fatalQty = report.countFatals();
    if (fatalQty > 0)
    {
      detailReport.append("<span class=\"" + UICSSCatalog.ERROR + "\">");
      // A count of exactly 1 uses the One message; any higher count uses the Several message with
      // the number.
      detailReport.append((fatalQty > 1 ? CommonMessages.get__general_Fatal_Several(fatalQty) : CommonMessages
        .get__general_Fatal_One()).formatMessage(builder.getLocale()));
      detailReport.append("</span>");
    }

    int errorQty = report.countErrors();
    if (errorQty > 0)
    {
      if (fatalQty > 0)
      {
        detailReport.append(" - ");
      }

      detailReport.append("<span class=\"" + UICSSCatalog.ERROR + "\">");
      detailReport.append((errorQty > 1
        ? CommonMessages.get__general_Error_Several(errorQty)
        : CommonMessages.get__general_Error_One()).formatMessage(builder.getLocale()));
      detailReport.append("</span>");
    }

    int warQty = report.countWarnings();
    if (warQty > 0)
    {
      // Warnings need a separator when either fatals or errors were written before them.
      if (errorQty > 0 || fatalQty > 0)
      {
        detailReport.append(" - ");
      }
      detailReport.append("<span class=\"" + UICSSCatalog.WARNING + "\">");
      detailReport.append((warQty > 1
        ? CommonMessages.get__general_Warning_Several(warQty)
        : CommonMessages.get__general_Warning_One()).formatMessage(builder.getLocale()));
      detailReport.append("</span>");
    }
    // When some constraint produced more messages than allowed, an extra error segment reports the
    // schema's validation message threshold.
    if (report.hasConstraintsWithTooManyMessages())
    {
      // Testing the buffer rather than the three counters makes the separator follow whatever was
      // actually appended above.
      if (detailReport.toString().length() > 0)
      {
        detailReport.append("&nbsp;-&nbsp;");
      }
      detailReport.append("<span class=\"" + UICSSCatalog.ERROR + "\">");
      int validationMessagesThreshold = dataset.getSchema().getValidationProperties()
        .getValidationMessageThreshold();
      detailReport.append(CompilationMessages
        .get_Validation_Messages_Threshold_Reached_Errors(Severity.ERROR,
        validationMessagesThreshold).formatMessage(builder.getLocale()));
      detailReport.append("</span>");
    }
    String details = detailReport.toString();

    // With no counts and no threshold segment, no parentheses are written and the line shows only
    // the label.
    if (!StringUtils.isEmpty(details))
    {
      builder.add_cr().add("( ").add(details.toString()).add(" )");
    }

    builder.add_cr().add("</div>");
  }

  /**
   * Pre-order depth-first walk: the dataset's paragraph comes first, then each child one level
   * deeper, so indentation mirrors the tree. Every descendant is written, whether or not it has
   * items.
   */
  private void displayAdaptation(
    CfContent currentHead,
    int level,
    UIBuilder builder,
    ManagerContext managerContext)
  {
    builder.add_cr().add("<p>");
    addAdaptationReportLine(currentHead, level, builder, managerContext);
    builder.add_cr().add("</p>");
    List<? extends CfContent> children = currentHead.getChildren();
    for (CfContent dst : children)
    {
      displayAdaptation(dst, level + 1, builder, managerContext);
    }
  }

  /**
   * Returns true at the first dataset, this one or any descendant, whose informal report has an
   * item of the given severity; the remaining subtree is not visited.
   */
  private boolean hasItemsOfSeverityInAdaptationTree(
    CfContent dst,
    Severity severity)
  {
    if (dst.getDataset().vfrGetInformalReport().hasItemsOfSeverity(severity))
    {
      return true;
    }

    for (CfContent child : dst.getChildren())
    {
      if (hasItemsOfSeverityInAdaptationTree(child, severity))
      {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void doResponseInWorkspaceContent(
    ManagerContext managerContext,
    UIBuilder builder)
  {

    builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
    DspDataspace branchToValidate = managerContext.getCurrentHome();
    DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();
    boolean isSnapshot = branchToValidate.isVersion();

    // Home-level totals drive only the headline; the per-root boxes below use the tree scans
    // instead.
    CfHomeValidationReport homeValidationReport = branchToValidate._getHomeValidationReport(
      false,
      true);

    int totalFatalQty = homeValidationReport.countFatals();
    int totalErrorQty = homeValidationReport.countErrors();
    int totalWarningQty = homeValidationReport.countWarnings();

    AdaptationHome currentHome = managerContext.getCurrentHome();
    String currentHomeLabel = builder.getMessageLocalized(currentHome.getLabelOrNameAsUserMessage());

    // Only one headline is written. Fatal outranks error, which outranks warning, so 2 fatals and
    // 5 errors show only the fatal message with "2". Each branch picks the snapshot or the
    // dataspace wording from isVersion.
    if (totalFatalQty == 0 && totalErrorQty == 0 && totalWarningQty == 0)
    {
      builder.add_cr().add("<h3>");
      if (isSnapshot)
      {
        builder.addSafeInnerHTML(UiMessages.get_Validation_Report_Snapshot_NoError(currentHomeLabel));
      }
      else
      {
        builder.addSafeInnerHTML(UiMessages
          .get_Validation_Report_DataSpace_NoError(currentHomeLabel));
      }
      builder.add_cr().add("</h3>");
    }
    else
    {
      if (totalFatalQty > 0)
      {
        builder.add_cr().add("<h3 class=\"" + UICSSCatalog.ERROR + "\">");

        if (isSnapshot)
        {
          builder.addSafeInnerHTML(UiMessages.get_Validation_Report_Snapshot_Fatal(
            currentHomeLabel,
            "" + totalFatalQty));
        }
        else
        {
          builder.addSafeInnerHTML(UiMessages.get_Validation_Report_DataSpace_Fatal(
            currentHomeLabel,
            "" + totalFatalQty));
        }
        builder.add_cr().add("</h3>");
      }
      else if (totalErrorQty > 0)
      {
        builder.add_cr().add("<h3>");
        if (isSnapshot)
        {
          builder.addSafeInnerHTML(UiMessages.get_Validation_Report_Snapshot_Error(
            currentHomeLabel,
            "" + totalErrorQty));
        }
        else
        {
          builder.addSafeInnerHTML(UiMessages.get_Validation_Report_DataSpace_Error(
            currentHomeLabel,
            "" + totalErrorQty));
        }
        builder.add_cr().add("</h3>");
      }
      else if (totalWarningQty > 0)
      {
        builder.add_cr().add("<h3>");
        if (isSnapshot)
        {
          builder.addSafeInnerHTML(UiMessages.get_Validation_Report_Snapshot_Warning(
            currentHomeLabel,
            "" + totalWarningQty));
        }
        else
        {
          builder.addSafeInnerHTML(UiMessages.get_Validation_Report_DataSpace_Warning(
            currentHomeLabel,
            "" + totalWarningQty));
        }
        builder.add_cr().add("</h3>");
      }

      // Root datasets are listed only when some total is non-zero. Each root is scanned up to
      // three times, once per severity.
      for (DstDataset dataset : branchToValidate._findAllRootDatasets())
      {
        CfContent content = dataset.getAdaptation();
        boolean hasFatal = hasItemsOfSeverityInAdaptationTree(content, Severity.FATAL);
        boolean hasError = hasItemsOfSeverityInAdaptationTree(content, Severity.ERROR);
        boolean hasWarning = hasItemsOfSeverityInAdaptationTree(content, Severity.WARNING);

        // A root whose whole tree is free of all three severities gets no box and no listing.
        if (!hasFatal && !hasError && !hasWarning)
        {
          continue; // forget about this one
        }

        builder.add_cr().add(
          "<div style=\"margin-top:2em;padding:5px;\" class=\""
            + UICSSClasses.LIGHT_COLORED_BACKGROUND + " "
            + UICSSClasses.COLORED_BORDER + "\">");

        builder.add("<h3 style=\"padding-top:0; margin-top:0;\" ");
        // The header takes the error class only for fatals. The "(!)" marker appears for fatals or
        // errors, so a warning-only root shows just its label.
        if (hasFatal)
        {
          builder.add("class=\"" + UICSSCatalog.ERROR + "\"");
        }
        builder.add(">");

        builder.addSafeInnerHTML(displayPolicy.getAdaptationLabelOrName(content));
        if (hasFatal || hasError)
        {
          builder.add("&nbsp;<span class=\"" + UICSSCatalog.ERROR + "\">(!)</span>");
        }
        if (hasFatal)
        {
          builder.add("</span>");
        }
        builder.add_cr().add("</h3>");
        builder.add_cr().add("</div>");

        // The tree listing starts at level 0, so the root itself is not indented.
        displayAdaptation(content, 0, builder, managerContext);
      }
    }
    builder.add_cr().add("</div>");
  }

  /**
   * Builds "<home label> - <report title>" and keeps the documentation pane of the home's label
   * spec.
   */
  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext managerContext,
    UIBuilder builder,
    boolean doEscapeHTML)
  {
    UIFormLabelSpec label = FormLabelSpecUtils.getFormLabelSpecForCurrentHome(
      managerContext,
      builder);
    StringBuilder sb = new StringBuilder();
    sb.append(UIFormLabelSpecBridge.getLabel(label, builder.getDisplayPolicy()));
    sb.append(" - ");
    sb.append(builder.getMessageLocalized(UiMessages.get_Validation_Report_Title()));
    return new UIFormLabelSpec(UIFormLabelSpecBridge.getDocumentationPane(label), sb.toString());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(
    DocumentationContext documentationContext)
  {
    return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_ACTIONS_VALIDATE;
  }
}
