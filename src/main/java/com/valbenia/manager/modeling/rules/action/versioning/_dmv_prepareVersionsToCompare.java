package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.text.Severity;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelEvolutionsContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionsUtils;
import com.valbenia.models.publication.DmvVersion;

import java.util.Date;

/** This service handle the computation of the versions to compare. */
public final class _dmv_prepareVersionsToCompare extends ManagerConditionRule {

  /**
   * Needs exactly two selected versions. Both homes must still exist, and both models must build a
   * temporary schema. The older version, by home creation date, is always compared as the left
   * side.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {

    String[] selectedVersions =
        context.getOptionalRequestParameterValues(ModelingParameterNames.DATAMODEL_VERSIONS_SELECTION.getName());

    // Null and any count other than two, such as one or three selections, are refused with the
    // same message.
    if (selectedVersions == null || selectedVersions.length != 2) {
      context.addErrorMessage(DMAErrorMessages.get_Dma_Version_Compare_WrongSelection());
      return false;
    }

    // We select two versions.
    String versionKey1 = selectedVersions[0];
    String versionKey2 = selectedVersions[1];

    HomeKey homeKeyVersion1 = HomeKey.parse(versionKey1);
    AdaptationHome home1 = managerContext.getRepository().lookupHome(homeKeyVersion1);
    HomeKey homeKeyVersion2 = HomeKey.parse(versionKey2);
    AdaptationHome home2 = managerContext.getRepository().lookupHome(homeKeyVersion2);

    // lookupHome returns null for a home that no longer exists, so each missing home is reported
    // under its own raw key.
    if (home1 == null) {
      context.addErrorMessage(DMAErrorMessages.get_Dma_Version_Compare_Home_Deleted(versionKey1));
      return false;
    }
    if (home2 == null) {
      context.addErrorMessage(DMAErrorMessages.get_Dma_Version_Compare_Home_Deleted(versionKey2));
      return false;
    }

    // Get the schema name of version 1 (DMA model as DMP model)
    Adaptation model1 = home1.findAdaptationOrNull(managerContext.getCurrentInstance().getAdaptationName());
    // Returns null after it has already added its own error message, so the caller only stops.
    SchemaName schemaName1 = getDataModelSchemaName(homeKeyVersion1, model1, context, managerContext);
    if (schemaName1 == null) {
      return false;
    }

    // Get the schema name of version 2 (DMA model as DMP model)
    Adaptation model2 = home2.findAdaptationOrNull(managerContext.getCurrentInstance().getAdaptationName());
    SchemaName schemaName2 = getDataModelSchemaName(homeKeyVersion2, model2, context, managerContext);
    if (schemaName2 == null) {
      return false;
    }

    DataModelPublicationContext dataModelPublicationContext =
        managerContext.getDataModelContext().getDataModelPublicationContext();
    DmpModel dataModel = dataModelPublicationContext.getDataModel();
    DataModelEvolutionsContext dataModelEvolutionContext =
        dataModelPublicationContext.getDataModelEvolutionContext();

    // Get date of versions
    UIRichComponentAppender leftVersionInfo = new UIRichComponentAppender();
    UIRichComponentAppender rightVersionInfo = new UIRichComponentAppender();
    Date model1TimeOfLastModification = home1.getCreationDate();
    Date model2TimeOfLastModification = home2.getCreationDate();

    // Orders by creation date so the change set always runs from older to newer. With equal dates,
    // the else branch keeps the selection order.
    if (model1TimeOfLastModification.getTime() > model2TimeOfLastModification.getTime()) {
      boolean readyToCompare =
          prepareComparison(dataModelEvolutionContext, dataModel, schemaName2, schemaName1, leftVersionInfo,
              rightVersionInfo, homeKeyVersion2, homeKeyVersion1, context, managerContext);
      if (!readyToCompare) {
        return false;
      }
      // Update version labels.
      leftVersionInfo = getVersionLabelOrName(context, managerContext, homeKeyVersion2, dataModel,
          true);
      rightVersionInfo = getVersionLabelOrName(context, managerContext, homeKeyVersion1, dataModel,
          true);
    } else {
      boolean readyToCompare =
          prepareComparison(dataModelEvolutionContext, dataModel, schemaName1, schemaName2, leftVersionInfo,
              rightVersionInfo, homeKeyVersion1, homeKeyVersion2, context, managerContext);
      if (!readyToCompare) {
        return false;
      }
      // Update version labels.
      leftVersionInfo = getVersionLabelOrName(context, managerContext, homeKeyVersion1, dataModel,
          true);
      rightVersionInfo = getVersionLabelOrName(context, managerContext, homeKeyVersion2, dataModel,
          true);
    }

    // Update version labels.
    dataModelEvolutionContext.setVersionsLabelsOrNames(leftVersionInfo, rightVersionInfo);
    // Stores the labels only after a successful comparison. Every early return leaves them
    // unchanged.
    return true;
  }


  /**
   * 
   * @param dataModelEvolutionContext {@link DataModelEvolutionsContext}
   * @param dataModel {@link DmpModel}
   * @param olderSchema {@link SchemaName}
   * @param newestSchema {@link SchemaName}
   * @param leftVersionInfo {@link UIRichComponentAppender}
   * @param rightVersionInfo {@link UIRichComponentAppender}
   * @param previousHomeKeyVersion {@link HomeKey}
   * @param newHomeKeyVersion {@link HomeKey}
   * @param context {@link ConditionContext}
   * @param managerContext {@link ManagerContext}
   * @return true if comparaison is ready, false otherwise.
   */
  private boolean prepareComparison(DataModelEvolutionsContext dataModelEvolutionContext, DmpModel dataModel,
      SchemaName olderSchema, SchemaName newestSchema, UIRichComponentAppender leftVersionInfo,
      UIRichComponentAppender rightVersionInfo, HomeKey previousHomeKeyVersion, HomeKey newHomeKeyVersion,
      ConditionContext context, ManagerContext managerContext) {

    // Add evolutions and compare tmp schema.
    dataModelEvolutionContext.computeChanges(olderSchema, newestSchema, managerContext.getRepository());
    // Update version labels.
    leftVersionInfo = getVersionLabelOrName(context, managerContext, previousHomeKeyVersion, dataModel, true);
    // These assignments only change the local parameters. The error path below uses them to label
    // the failing side.
    rightVersionInfo = getVersionLabelOrName(context, managerContext, newHomeKeyVersion, dataModel, true);

    DataModelChanges schemaEvolutions = dataModelEvolutionContext.getSchemaEvolutions();
    if (schemaEvolutions == null) {
      return true;
    }
    // Check for compilation errors.
    if (schemaEvolutions.hasErrors()) {
      Schema schemaInError = schemaEvolutions.getSchemaInError();
      UIRichComponentAppender versionInErrors;
      // The side is chosen by the schema name, and a schema that is not the older one is taken as
      // the newer.
      if (olderSchema.equals(schemaInError.getSchemaName())) {
        versionInErrors = leftVersionInfo;
      } else {
        versionInErrors = rightVersionInfo;
      }
      schemaEvolutions.setSchemaNameInError(versionInErrors);
      logVersionError(context, versionInErrors, dataModel, schemaEvolutions);
      return false;
    }

    return true;
  }
  /**
   * Returns the temporary schema name of the model in the given home. On any failure it returns
   * null after adding a user message.
   */
  private SchemaName getDataModelSchemaName(HomeKey homeKey, Adaptation dataModel, ConditionContext context,
      ManagerContext managerContext) {
    // If the model does not exists any more.
    if (dataModel == null) {
      context.addErrorMessage(DMAMessages.get_Dma_History_Versions_Service_Compare_Model_Deleted(homeKey.format()));
      return null;
    }
    // Get name.
    UIRichComponentAppender versionLabelOrName =
        getVersionLabelOrName(context, managerContext, homeKey, DmpFactory.newModelForRead(dataModel), false);
    // Test content errors.
    if (dataModel.getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR)) {
      context.addErrorMessage(DMAMessages.get_Dma_History_Versions_Service_Compare_Model_Content_Error(versionLabelOrName
          .getHTML()));
      return null;
    }

    DmpModel dmpModel = DmpFactory.newModelForRead(dataModel);
    // Try to get the content of the version and generate the target schema.
    try {
      // Any exception raised while generating is turned into a user message plus a logged error,
      // so the comparison fails instead of throwing.
      SchemaName schemaName = dmpModel.generateTmpModel(false, false, null, managerContext.getSession());
      return schemaName;
    } catch (Exception ex) {
      // Unexpected error.
      context.addErrorMessage(DMAErrorMessages.get_Dma_Version_Compare_Model_Error(versionLabelOrName.getHTML()));
      context.logError("Cannot compare model since it has errors.", ex);
      return null;
    }
  }

  /**
   * Get the version label or name.
   * 
   * @param managerContext
   *          The manager context.
   * @param homeKey
   *          The home key for which you want to get the name.
   * @param dataModel
   *          The model from which you want to extract the version name.
   * @return The version label.
   */
  private UIRichComponentAppender getVersionLabelOrName(ConditionContext context, ManagerContext managerContext,
      HomeKey homeKey, DmpModel dataModel, boolean displayDocumentationPane) {
    // The label depends on the branch kind. A DMA branch gets the model's label, a home with no
    // version falls back to its formatted key, and any other home gets the full version label.
    UIRichComponentAppender label = new UIRichComponentAppender();
    if (RepositoryConstants.isDMABranch(homeKey)) {
      label.appendHTML(dataModel.getLabelOrName(context.getCurrentLocale()));
      return label;
    } else {
      DmvVersion mdpVersionOfHome = dataModel.getMdpVersionOfHome(homeKey);
      if (mdpVersionOfHome == null) {
        label.appendHTML(homeKey.format());
        return label;
      }

      // In case of version, try to get the label or the name.
      UIBuilder builder = new UIBuilder(_rulePackageBridge.getUIBuilder(context));
      return DmvUIDataModelVersionsUtils.getVersionLabel(dataModel, mdpVersionOfHome, homeKey,
          displayDocumentationPane, managerContext, builder);
    }
  }

  /**
   * Logs the failing version's label together with the compiler's validation result for the schema
   * in error.
   */
  private void logVersionError(ConditionContext context, UIRichComponentAppender versionNameInErrors,
      DmpModel dataModel, DataModelChanges schemaEvolutions) {
    Schema schemaInError = schemaEvolutions.getSchemaInError();
    SchemaCompiler schemaCompiler = schemaInError.getSchemaCompiler();
    context.logError("Cannot compare data models. Version '" + versionNameInErrors.getHTML() + "' has compilation errors.");
    VM.log.logValidationResult(schemaCompiler.toString(), schemaCompiler, false);
  }

}
