package com.valbenia.manager.core.validation;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.validation.ValidationResult;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.ModuleCompiler;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.schema.definition.SchemaDataModelExtensionHolder;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.RootCompiler;
import com.onwbp.base.validation.ValidationReportInternal;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.modeling.extensions.DataModelExtensionDeclaration;
import com.valbenia.modeling.extensions.DataModelExtensionKey;
import com.valbenia.modeling.extensions.DataModelExtensionModelingSettings;
import com.valbenia.modeling.extensions.DataModelExtensionsManager;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValidationReportItemSubject;
import com.valbenia.service.ValidationSpec;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UIValidationReportDetails extends UIValidationReportDetailsAbtract
{
  private final int maxMessageDisplay;

  public UIValidationReportDetails(ManagerContext managerContext, UIBuilder builder)
  {
    this(managerContext.getMessagePolicyForValidationReport(builder), managerContext, builder);
  }

  protected UIValidationReportDetails(DisplayPolicyImpl aDisplayPolicy,
      ManagerContext managerContext, UIBuilder builder)
  {
    super(aDisplayPolicy, managerContext, builder);
    // Read once per instance; a later change of the validation setting does not affect an existing
    // renderer.
    maxMessageDisplay = VM.getSettingsForValidation().getValidationReportMaxItemDisplayed();
  }

  /**
   * Définit la manière dont est représentée une ligne dans le validation report
   *
   * @param anItem
   * @param builder
   */
  private final void addItem(ValidationReportItem anItem, UIBuilder builder)
  {
    builder.add_cr().add("<p class=\"").add(UIDataCSSConstants.DATASET_VALIDATION_REPORT_LINE_MESSAGE)
        .add("\">");
    builder.addSafeInnerHTML_fullUserMessage(anItem.getMessage());
    builder.add("</p>");
    final ValidationReportItemSubject subject = anItem.getSubject();
    if (subject != null)
    {
      builder.add(getDisplayPolicy().formatValue(subject, ValueToHTMLEscaping.INNER_HTML));
    }
  }

  /**
   * Puts all validation issues (fatal/compilers only ) found in all schemas used of a given schema
   * compiler (so displays the schema source validation report of the compiler)
   *
   * @param schemaCompiler the schema compiler
   * @param builder ui builder
   * @param displaySummary false to hide the validation summary, true otherwise
   * @param displayOnlySchemasCompilation false to display all the schemas validation report, true
   *          to display the validation issues of the schema compilation
   * @param limitDisplay false to display all validation issues, true to limit the number of issues
   *          to display
   */
  @SuppressWarnings("javadoc")
  public final void doResponseForSchema(SchemaCompiler schemaCompiler,
      ManagerContext managerContext, UIBuilder builder, boolean displaySummary,
      boolean displayOnlySchemasCompilation, boolean limitDisplay)
  {
    doResponseForSchema(
        schemaCompiler,
        managerContext,
        builder,
        displaySummary,
        displayOnlySchemasCompilation,
        limitDisplay,
        true);
  }

  /**
   * Puts all validation issues (fatal/compilers only ) found in all schemas used of a given schema
   * compiler (so displays the schema source validation report of the compiler)
   *
   * @param schemaCompiler the schema compiler
   * @param builder ui builder
   * @param displaySummary false to hide the validation summary, true otherwise
   * @param displayOnlySchemasCompilation false to display all the schemas validation report, true
   *          to display the validation issues of the schema compilation
   * @param limitDisplay false to display all validation issues, true to limit the number of issues
   *          to display
   * @param displaySchemaCompilationInfos true to display compilations infos, false otherwise
   */
  @SuppressWarnings("javadoc")
  public final void doResponseForSchema(SchemaCompiler schemaCompiler,
      ManagerContext managerContext, UIBuilder builder, boolean displaySummary,
      boolean displayOnlySchemasCompilation, boolean limitDisplay, boolean displaySchemaCompilationInfos)
  {

    doResponseForSchema(
        schemaCompiler,
        schemaCompiler.getReport(),
        managerContext,
        builder,
        displaySummary,
        displayOnlySchemasCompilation,
        limitDisplay,
        displaySchemaCompilationInfos);
  }

  /**
   * Puts all validation issues (fatal/compilers only ) found in all schemas used of a given schema
   * compiler (so displays the schema source validation report of the compiler)
   *
   * @param schemaCompiler the schema compiler
   * @param aResult
   * @param managerContext
   * @param builder ui builder
   * @param displaySummary false to hide the validation summary, true otherwise
   * @param displayOnlySchemasCompilation false to display all the schemas validation report, true
   *          to display the validation issues of the schema compilation
   * @param limitDisplay false to display all validation issues, true to limit the number of issues
   *          to display
   * @param displaySchemaCompilationInfos true to display compilations infos, false otherwise
   */
  public final void doResponseForSchema(SchemaCompiler schemaCompiler,
      ValidationReportInternal aResult, ManagerContext managerContext, UIBuilder builder,
      boolean displaySummary, boolean displayOnlySchemasCompilation, boolean limitDisplay,
      boolean displaySchemaCompilationInfos)
  {
    if (displaySummary)
    {
      displayCompilationSummary(builder, aResult, schemaCompiler.getSchema()
          .toStringInfo(builder.getLocale()));
    }
    List<RootCompiler> compilersUsed = schemaCompiler.getRootCompilersUsedTransitively();
    if (displayOnlySchemasCompilation)
    {
      // Keeps only schema compilers so other transitive root compilers are left out of the report.
      List<RootCompiler> schemaUsed = new ArrayList<>();
      for (RootCompiler aCompiler : compilersUsed)
      {
        if (aCompiler.isSchemaCompiler())
        {
          schemaUsed.add(aCompiler);
        }
      }
      compilersUsed = schemaUsed;
    }
    doResponse_basic(
        aResult,
        compilersUsed,
        managerContext,
        builder,
        true,
        limitDisplay,
        displaySchemaCompilationInfos);
    // Display data model extension holder content
    final SchemaDataModelExtensionHolder schemaDataModelExtensionHolder = schemaCompiler.getSchema()
        .getSchemaDataModelExtensionHolder();
    // Every data model extension result of the schema gets its own heading and report, after the
    // main compilers.
    Map<DataModelExtensionKey, ValidationResult> extensionsReports = schemaDataModelExtensionHolder
        .getExtensionsReports();
    for (Map.Entry<DataModelExtensionKey, ValidationResult> entry : extensionsReports.entrySet())
    {
      ValidationResult extensionResult = entry.getValue();
      DataModelExtensionKey extensionKey = entry.getKey();
      DataModelExtensionDeclaration declaration = DataModelExtensionsManager.SINGLETON
          .getExtension(extensionKey);
      String extensionLabel = null;
      DataModelExtensionModelingSettings modelingSettings = declaration.getModelingSettings();
      if (modelingSettings != null)
      {
        UserMessage label = modelingSettings.getLabel();
        if (label != null)
        {
          extensionLabel = builder.getDisplayPolicy().formatUserMessage(label);
        }
      }
      // Falls back to the formatted key when the extension has no modeling settings, no label, or
      // a label that formats to an empty string.
      if (StringUtils.isEmpty(extensionLabel))
      {
        extensionLabel = extensionKey.format();
      }
      builder.add_cr().add("<h4>");
      builder
          .add_cr()
          .addSafeInnerHTML(UiMessages.get_Validation_Report_DataModel_Extension_Title(extensionLabel));
      builder.add_cr().add("</h4>");
      if (displaySummary)
      {
        displayCompilationSummary(builder, extensionResult, "");
      }
      // An empty compiler list is passed so the schema compilation messages already shown above
      // are not repeated per extension, and infos are never shown here.
      doResponse_basic(
          extensionResult,
          Collections.emptyList(),
          managerContext,
          builder,
          true,
          limitDisplay,
          false);
    }

  }

  public final void doResponseForModule(ModuleCompiler compiler, ManagerContext managerContext,
      UIBuilder builder, boolean displaySummary, boolean limitDisplay)
  {
    if (displaySummary)
    {
      displayCompilationSummary(
          builder,
          compiler.getReport(),
          builder.getMessageLocalized(UiMessages.get_Validation_Report_Module_Subtitle(compiler
              .getModule().getModuleName().getStringName())));
    }
    List<RootCompiler> compilersUsed = compiler.getRootCompilersUsedTransitively();

    doResponse_basic(compiler.getReport(), compilersUsed, managerContext, builder, true, limitDisplay, true);
  }

  public final void doResponseForInstance(CfContent anInstance,
      ManagerContext managerContext, UIBuilder builder)
  {
    final ValidationReport report = anInstance.getDataset()
        .vfrGetInformalReport();
    // Empty compilers list: no schema compilation messages are displayed for a dataset
    final List<RootCompiler> compilersUsed = new ArrayList<>();
    doResponse_basic(report, compilersUsed, managerContext, builder, false, true, true);
  }

  protected final void doResponseForTable(AdaptationTable aTable,
      ManagerContext managerContext, UIBuilder builder)
  {
    final ValidationSpec spec = new ValidationSpec();
    // AS_IS reuses the current validation state instead of revalidating on every display, and the
    // result is not logged.
    spec.setRefreshPolicy(ValidationSpec.RefreshPolicy.AS_IS); // Pas besoin de valider à chaque affichage
    spec.setResultLogged(false);
    final ValidationReport report = aTable.getValidationReport(spec);
    final List<RootCompiler> compilersUsed = new ArrayList<>();
    doResponse_basic(report, compilersUsed, managerContext, builder, false, true, true);
  }

  public final void doResponseForRecord(CfOccurrence aRecord, ManagerContext managerContext,
      UIBuilder builder)
  {
    final ValidationReport report = aRecord.vfrGetInformalReport();
    final List<RootCompiler> compilersUsed = new ArrayList<>();
    doResponse_basic(report, compilersUsed, managerContext, builder, false, true, true);
  }

  /**
   * Gère l'affichage niveau application. Trie les lignes en fonction de leur gravité
   *
   * @param aReport
   * @param compilersUsed
   * @param managerContext
   * @param builder
   * @param isDisplayingSchemaReport
   * @param limitDisplay
   * @param displayCompilationInfos
   */
  private void doResponse_basic(final ValidationReport aReport,
      List<RootCompiler> compilersUsed, ManagerContext managerContext, UIBuilder builder,
      boolean isDisplayingSchemaReport, boolean limitDisplay, boolean displayCompilationInfos)
  {
    // Cette méthode affiche positivement ou négativement les items du rapport du schéma
    // (messages de compilation et d'activation)
    //
    final boolean hasFatal = aReport.hasItemsOfSeverity(Severity.FATAL);
    final boolean hasError = aReport.hasItemsOfSeverity(Severity.ERROR);
    final boolean hasWarning = aReport.hasItemsOfSeverity(Severity.WARNING);
    final boolean hasInfos = aReport.hasItemsOfSeverity(Severity.INFO);
    // A report with no item of any of the four severities takes the empty-report path and returns,
    // so the too-many-messages details are never shown for it.
    if (!hasFatal && !hasError && !hasWarning && !hasInfos)
    {
      displayMessageForEmptyReport(compilersUsed, managerContext, builder, limitDisplay);
      return;
    }
    // Si le rapport possède des contraintes avec trop de messages
    diplayTooManyMessagesDetails(aReport, builder, managerContext, limitDisplay);

    // Affichage des messages normaux du report
    if (hasFatal)
    {
      addCompilationFatals(aReport, compilersUsed, builder, managerContext, limitDisplay);

      addSchemasCompilationMessages(
          compilersUsed,
          builder,
          managerContext,
          Severity.FATAL,
          hasFatal,
          true,
          limitDisplay);

      addSchemasCompilationMessages(
          compilersUsed,
          builder,
          managerContext,
          Severity.ERROR,
          hasFatal,
          true,
          limitDisplay);
    }
    else
    {
      addCompilationErrors(aReport, builder, managerContext, limitDisplay);
      // Here the flag hides the schema section title only when the report already printed an error
      // title, so one heading covers both.
      addSchemasCompilationMessages(
          compilersUsed,
          builder,
          managerContext,
          Severity.ERROR,
          hasError,
          isDisplayingSchemaReport,
          limitDisplay);
      addCompilationWarnings(aReport, builder, managerContext, limitDisplay);
      addSchemasCompilationMessages(
          compilersUsed,
          builder,
          managerContext,
          Severity.WARNING,
          hasWarning,
          isDisplayingSchemaReport,
          limitDisplay);
      addCompilationInfos(aReport, builder, managerContext, limitDisplay, displayCompilationInfos);
    }
  }

  /**
   * Affiche le message pour indiquer un a validaiton report vide.
   *
   * @param compilersUsed
   * @param managerContext
   * @param builder
   * @param limitDisplay
   */
  protected void displayMessageForEmptyReport(List<RootCompiler> compilersUsed,
      ManagerContext managerContext, UIBuilder builder, boolean limitDisplay)
  {
    final EventName incomingEventName = builder.getIncomingEvent().getEventName();
    // On this event the table has never been validated, so an empty report is shown as a warning
    // rather than as "no message".
    if (MainEventNames.validateOrRevalidateTable_reset.equals(incomingEventName))
    {
      // La table n'a jamais été validée, le rapport est par définition vide.
      builder.add("<p");
      builder.add(" class=\"" + UICSSCatalog.WARNING + "\"");
      builder.add(">");
      builder.add(builder
          .getMessageLocalized(CompilationMessages
              .get_Validation_Status_Helper_HasNotBeenValidatedYet(Severity.WARNING)));
      builder.add("</p>");
    }
    else
    {
      builder.add_cr().add("<p>")
          .add(builder.getMessageLocalized(UiMessages.get_Validation_Report_NoMessage()))
          .add("</p>");
    }

    displayUsedSchemasCompilationMessages(compilersUsed, builder, managerContext, limitDisplay);
  }

  private void displayUsedSchemasCompilationMessages(List<RootCompiler> compilersUsed,
      UIBuilder builder, ManagerContext managerContext, boolean limitDisplay)
  {
    // Infos and fatals are never listed for an empty report, and titles are always shown because
    // no report title precedes them.
    addSchemasCompilationMessages(compilersUsed, builder, managerContext, Severity.ERROR, false, false, limitDisplay);
    addSchemasCompilationMessages(compilersUsed, builder, managerContext, Severity.WARNING, false, false, limitDisplay);
  }

  private void addSchemasCompilationMessages(final List<RootCompiler> compilersUsed,
      UIBuilder builder, ManagerContext managerContext, final Severity aSeverity,
      final boolean hideSeverityImg, final boolean isDisplayingSchemaReport, boolean limitDisplay)
  {
    // Hors mode développement, les rapports des schémas ne sont affichés
    // que lorsqu'on affiche un rapport de schéma.
    if (!VM.properties.isDevelopmentMode() && !isDisplayingSchemaReport)
    {
      return;
    }
    // Vérifie si il y a des messages sur le schema de même sévérité
    boolean hasMessageToDisplay = false;
    // The whole list is scanned first so the severity title is written only when at least one
    // compiler reports that severity; an empty list always returns here.
    for (Iterator<RootCompiler> ite = compilersUsed.iterator(); ite.hasNext();)
    {
      RootCompiler compiler = ite.next();
      ValidationReport aResult = compiler.getReport();
      if (aResult.hasItemsOfSeverity(aSeverity))
      {
        hasMessageToDisplay = true;
      }
    }
    if (!hasMessageToDisplay)
    {
      return; // si pas de message du meme type on ne doit pas afficher le titre
    }
    // Affichage éventuel du titre du rapport pour la sévérité concernée
    if (!hideSeverityImg)
    {
      if (aSeverity.isFatal())
      {
        displayFatalTitle(builder);
      }
      if (aSeverity.isError())
      {
        displayErrorTitle(builder);
      }
      if (aSeverity.isWarning())
      {
        displayWarningTitle(builder);
      }
      if (aSeverity.isInfo())
      {
        displayInformationTitle(builder);
      }
    }

    // Each compiler gets its own labelled block; compilers without items of this severity add
    // nothing, because the detail method returns on an empty iterator.
    for (Iterator<RootCompiler> compilerIterator = compilersUsed.iterator(); compilerIterator
        .hasNext();)
    {
      RootCompiler compiler = compilerIterator.next();
      final String label = compiler.getRootObject().toStringForLog();
      addValidationDetailsForSeverity(aSeverity, compiler.getReport(), label, builder, managerContext, limitDisplay);
    }
  }

  // ////////////////////////
  // erreurs
  // ////////////////////////
  private void addCompilationErrors(ValidationReport aReport, UIBuilder builder,
      ManagerContext managerContext,
      boolean limitDisplay)
  {
    if (!aReport.hasItemsOfSeverity(Severity.ERROR))
    {
      return;
    }
    displayErrorTitle(builder);
    addValidationDetailsForSeverity(Severity.ERROR, aReport, null, builder, managerContext, limitDisplay);
  }

  private void displayErrorTitle(UIBuilder builder)
  {
    builder.add_cr().add("<h4 class=\"" + UICSSClasses.TEXT.ERROR + "\">");
    builder.add_cr().add(UiMessages.get_Validation_Common_HasError());
    builder.add_cr().add("</h4>");
  }

  // ////////////////////////
  // fatal
  // ////////////////////////
  private void addCompilationFatals(final ValidationReport aReport,
      final List<RootCompiler> compilersUsed, UIBuilder builder, ManagerContext managerContext, boolean limitDisplay)
  {
    if (!aReport.hasItemsOfSeverity(Severity.FATAL))
    {
      return;
    }
    displayFatalTitle(builder);
    addValidationDetailsForSeverity(Severity.FATAL, aReport, null, builder, managerContext, limitDisplay);
  }

  private void displayFatalTitle(UIBuilder builder)
  {
    builder.add_cr().add("<h4 class=\"" + UICSSClasses.TEXT.FATAL_ERROR + "\">");
    builder.add_cr().add(UiMessages.get_Validation_Common_HasFatal());
    builder.add_cr().add("</h4>");
  }

  // ////////////////////////
  // warning
  // ////////////////////////
  private void addCompilationWarnings(ValidationReport aReport, UIBuilder builder,
      ManagerContext managerContext, boolean limitDisplay)
  {
    if (!aReport.hasItemsOfSeverity(Severity.WARNING))
    {
      return;
    }
    displayWarningTitle(builder);
    addValidationDetailsForSeverity(Severity.WARNING, aReport, null, builder, managerContext, limitDisplay);
  }

  // ////////////////////////
  // Messages
  // ////////////////////////
  /**
   * Puts all validation issues (severity given in parameter)
   *
   * @param aReport the validation report containing all the messages
   * @param aSeverity the validation severity
   * @param builder ui builder
   * @param managerContext
   * @param limitDisplay false to display all validation issues, true to limit the number of issues
   *          to display
   */
  public final void addCompilationMessages(ValidationReport aReport, Severity aSeverity,
      UIBuilder builder,
      ManagerContext managerContext, boolean limitDisplay)
  {

    // A null severity writes nothing; a severity matching none of the four tests still lists its
    // items, but without a title.
    if (aSeverity == null)
    {
      return;
    }
    if (aSeverity.isFatal())
    {
      if (!aReport.hasItemsOfSeverity(Severity.FATAL))
      {
        return;
      }
      displayFatalTitle(builder);
    }
    else if (aSeverity.isError())
    {
      if (!aReport.hasItemsOfSeverity(Severity.ERROR))
      {
        return;
      }
      displayErrorTitle(builder);
    }
    else if (aSeverity.isWarning())
    {
      if (!aReport.hasItemsOfSeverity(Severity.WARNING))
      {
        return;
      }
      displayWarningTitle(builder);
    }
    else if (aSeverity.isInfo())
    {
      if (!aReport.hasItemsOfSeverity(Severity.INFO))
      {
        return;
      }
      displayInformationTitle(builder);
    }
    addValidationDetailsForSeverity(aSeverity, aReport, null, builder, managerContext, limitDisplay);
  }

  private void displayWarningTitle(UIBuilder builder)
  {
    builder.add_cr().add("<h4 class=\"" + UICSSClasses.TEXT.WARNING + "\">");
    builder.add_cr().add(UiMessages.get_Validation_Common_HasWarning());
    builder.add_cr().add("</h4>");
  }

  // ////////////////////////
  // rubrique details commun
  // ////////////////////////
  /**
   * détaille les erreurs de la severiry de parmètre
   *
   * @param aSeverity
   * @param aReport
   * @param targetLabel
   * @param builder
   * @param managerContext
   * @param limitDisplay
   */
  private void addValidationDetailsForSeverity(Severity aSeverity, ValidationReport aReport,
      String targetLabel, UIBuilder builder, ManagerContext managerContext,
      boolean limitDisplay)
  {
    // The iterator is opened in try-with-resources so it is closed even on the early return for an
    // empty severity or after the break at the display limit.
    try (ValidationReportItemIterator ite = aReport.getItemsOfSeverity(aSeverity))
    {
      if (!ite.hasNext())
      {
        return;
      }
      int messageDisplayQty = 0;
      int messageHiddenQty = 0;
      // With a target label the ordered list is nested in a titled bullet-less list; the matching
      // closing tags below depend on the same null test, so both branches must change together.
      if (targetLabel != null)
      {
        builder.add_cr().add("<ul style=\"list-style-type: none;\">");
        builder.add_cr().add("<strong>");
        builder.add(targetLabel);
        builder.add_cr().add("&nbsp;:</strong><br>&nbsp;");
        builder.add_cr().add("<li>");
      }
      builder.add_cr().add("<ol>");
      while (ite.hasNext())
      {
        ValidationReportItem item = ite.nextItem();
        // The check runs before the item is counted, so with limitDisplay up to maxMessageDisplay
        // + 1 visible items are written; with a limit of 2, three items appear and the fourth
        // fetched item becomes the "..." line. Hidden items never count toward the limit.
        if (limitDisplay && messageDisplayQty > maxMessageDisplay)
        {
          builder.add("<li>.../...</li>");
          break;
        }
        // Items the current context may not view are counted rather than dropped silently, so the
        // closing paragraph can report how many were hidden; once the limit stops the loop, items
        // after it are neither shown nor counted as hidden.
        if (!UIValidationUtils.isValidationItemViewAllowed(item, managerContext))
        {
          messageHiddenQty++;
        }
        else
        {
          messageDisplayQty++;
          builder.add("<li>");
          addItem(item, builder);
          builder.add_cr().add("</li>");
        }
      }
      builder.add_cr().add("</ol>");
      if (targetLabel != null)
      {
        builder.add_cr().add("</li></ul>");
      }

      if (messageHiddenQty > 0)
      {
        builder.add("<p");
        builder.addSafeAttribute("class", UICSSClasses.TEXT.VALUE_ND);
        builder.add(">");
        if (messageHiddenQty == 1)
        {
          builder.add(UiMessages.get_Validation_Report_HiddenMessageInList_One());
        }
        else
        {
          builder.add(UiMessages.get_Validation_Report_HiddenMessageInList_Many(messageHiddenQty));
        }
        builder.add("</p>");
      }
    }
  }

  // ////////////////////////
  // Infos
  // ////////////////////////
  private void addCompilationInfos(ValidationReport aReport, UIBuilder builder,
      ManagerContext managerContext, boolean limitDisplay,
      boolean displayCompilationInfos)
  {
    if (!displayCompilationInfos)
    {
      return;
    }
    // Shown only when the caller allows infos; extension reports always pass false.
    int qty = aReport.countItemsOfSeverity(Severity.INFO);
    if (qty == 0)
    {
      return;
    }
    displayInformationTitle(builder);
    addValidationDetailsForSeverity(Severity.INFO, aReport, null, builder, managerContext, limitDisplay);
  }

  private void displayInformationTitle(UIBuilder builder)
  {
    builder.add_cr().add("<h4 class=\"" + UICSSClasses.TEXT.INFO + "\">");
    builder.add_cr().add(UiMessages.get_Validation_Common_HasInfo());
    builder.add_cr().add("</h4>");
  }

  private void displayCompilationSummary(UIBuilder builder,
      final ValidationReportInternal aResult, final String nameToDisplay)
  {
    builder.add_cr().add("<p>");
    builder.add_cr().add(CommonMessages.get__general_ValidationStatus());
    builder.add_cr()
        .add(UIValidationUtils.getValidationQuantities(false, aResult, builder));
    builder.add_cr().add("</p>");
    builder.add_cr().add("<p>");
    builder.add_cr().add(nameToDisplay);
    builder.add_cr().add("</p>");
  }

  /**
   * Si des contraintes du rapport ont trop de messages, affiche un message d'erreur avec le
   * threshold du schéma courant, puis une ligne par contrainte concernée.
   *
   * @param aReport
   * @param builder
   * @param managerContext
   * @param limitDisplay
   */
  private void diplayTooManyMessagesDetails(ValidationReport aReport, UIBuilder builder,
      ManagerContext managerContext, boolean limitDisplay)
  {
    // The threshold comes from the current dataset's schema; without a current dataset, such as
    // for a schema or module report, the overflow notice is never shown.
    final CfContent currentInstance = managerContext.getCurrentInstance();
    // IDEA On devrait gérer le cas d'un pojo
    // Par exemple en arrachant un micro schéma correspondant au TypeDescription du POJO
    if (currentInstance == null)
    {
      return;
    }
    Schema schema = currentInstance.getSchema();
    Integer validationMessagesThreshold = schema.getValidationMessageThreshold();
    boolean hasTooManyMessages = aReport.hasConstraintsWithTooManyMessages();
    if (hasTooManyMessages)
    {
      builder.add_cr().add("<p class=\"" + UICSSCatalog.ERROR + "\">")
          .add(builder.getMessageLocalized(UiMessages.get_Validation_Report_TooManyMessages(validationMessagesThreshold)))
          .add("</p>");
      try (ValidationReportItemIterator ite = aReport.getTooManyMessagesItems())
      {
        if (!ite.hasNext())
        {
          return;
        }
        builder.add_cr().add("<ol>");
        while (ite.hasNext())
        {
          ValidationReportItem item = ite.nextItem();
          builder.add("<li>");
          builder.add_cr().add("<p class=\"").add(UIDataCSSConstants.DATASET_VALIDATION_REPORT_LINE_MESSAGE)
              .add("\">");
          // The subject stands for the overflowing constraint; the raw message is used only when
          // no subject exists.
          ValidationReportItemSubject subject = item.getSubject();
          if (subject != null)
          {
            builder.add(getDisplayPolicy().formatValue(subject, ValueToHTMLEscaping.INNER_HTML));
          }
          else
          {
            builder.addSafeInnerHTML(item.getMessage());
          }
          builder.add("</p>");
          builder.add_cr().add("</li>");
        }
        builder.add_cr().add("</ol>");
      }
    }
  }
}
