/*
 * Sets which published version is current for the data model of the current data set, using the
 * home id from the request. The main data model branch instead disables the previous current
 * version. Every failure gives the same unknown-error message, plus a log line that tells the
 * cases apart.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvVersion;

public final class _dmv_performDataModelVersionSelection extends ManagerActionRule {
  @Override
  public void execute(ActionContext aContext, ManagerContext managerContext) {
    // The request carries a home id, not a version name, so the lookup below is by HomeKey.
    String versionId = aContext.getOptionalRequestParameterValue(ModelingParameterNames.DATAMODEL_HOME_ID.getName());

    // A missing id ends the action with an error message and a log entry, before any model is
    // opened.
    if (versionId == null) {
      aContext.addErrorMessage(DMAErrorMessages.get_Dma_Version_SetCurrentVersion_Failed_Unknown());
      aContext.logError("Inconsistent context for setting current data model version. Version should be defined.");
      return;
    }
    try {
      Adaptation dataSet = managerContext.getCurrentInstance();
      DmpModel model = DmpFactory.newModelForRead(dataSet);

      // If the user selects the current version model, disable previous version
      if (RepositoryConstants.isDMABranch(HomeKey.parse(versionId))) {
        // Choosing the main branch means "no fixed version": the previously set current version is
        // disabled, and no publication lookup is done.
        model.disablePreviousCurrentVersion(aContext.getSession());
        return;
      }

      // The lookup matches both the parsed home key and the current data set's name, so a home
      // belonging to another data model is not found.
      DmvDataModels publicationDefinitions =
          DmvDataModelsFactory.newDataModelsPublicationsForRead(managerContext.getRepository());
      DmvVersion version = publicationDefinitions.lookupVersion(
          HomeKey.parse(versionId),
          dataSet.getAdaptationName().getStringName());
      // An unknown home id is reported and logged with its value, and the current version stays
      // unchanged.
      if (version == null) {
        aContext.addErrorMessage(DMAErrorMessages.get_Dma_Version_SetCurrentVersion_Failed_Unknown());
        aContext.logError("Error setting current data model version. Version '" + versionId +
            "' does not exist.");
        return;
      }
      // Only a version found for this data set reaches this point, and it is set as current within
      // the user's session.
      model.setCurrentVersion(version, aContext.getSession());
    } catch (Exception ex) {
      // Any exception, including a failure to parse the home id, is reported with the same generic
      // message and logged with its cause.
      aContext.addErrorMessage(DMAErrorMessages.get_Dma_Version_SetCurrentVersion_Failed_Unknown());
      aContext.logError("Error setting current data model version.", ex);
    }
  }
}
