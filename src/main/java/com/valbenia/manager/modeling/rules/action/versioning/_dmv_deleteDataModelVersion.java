/*
 * Deletes data model versions by name. It looks up the version's metadata for the current data
 * set, finds the dataspace named by its key, closes it and, for administrators only, deletes it,
 * then removes the version record in a unit of work. The public entry point reads a single name
 * from the request, and subclasses reuse deleteVersion for other selections.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.persistence.MdpDeleteRecordEntity;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.Profile;

/**
 * Action to delete only one version, defined by the request parameter {@link ModelingParameterNames#DATAMODEL_VERSION_NAME}.
 * The dataspace of the version is only deleted if the current user has the administrator role.
 */
public class _dmv_deleteDataModelVersion extends ManagerActionRule {
  @Override
  public void execute(ActionContext aContext, ManagerContext managerContext) {
    String versionName =
        aContext.getOptionalRequestParameterValue(ModelingParameterNames.DATAMODEL_VERSION_NAME.getName());

    // Without a version name the action stops with an error message and a log entry, and
    // deleteVersion is never called.
    if (versionName == null) {
      aContext.addErrorMessage(DMAErrorMessages.get_Dma_Version_Delete_Failed_UnknownError());
      aContext.logError("Inconsistent context for deleting version. Version to delete should be defined.");
      return;
    }

    deleteVersion(aContext, managerContext, versionName);
  }

  /**
   * Reports its own outcome on aContext. It adds an info message on success, an error message for
   * an OperationException, and nothing when the version or its dataspace cannot be found. Other
   * exceptions are not caught here.
   */
  protected final void deleteVersion(ActionContext aContext, ManagerContext managerContext, String versionName) {
    try {
      DmvDataModels publicationDefinitions =
          DmvDataModelsFactory.newDataModelsPublicationsForRead(managerContext.getRepository());
      // The version is looked up by its name together with the current data set's name, so the
      // same version name under another data model is not matched.
      DmvVersion version =
          publicationDefinitions.lookupVersion(versionName, managerContext.getCurrentInstance().getAdaptationName().getStringName());
      // An unknown version name ends quietly, with no message at all.
      if (version == null)
        return;

      // The version's stored key is parsed into a HomeKey, which is used to find its dataspace and
      // to detect the main data model branch.
      HomeKey homeKey = HomeKey.parse(version.getVersionKey());

      // Lookup the data set from this id
      AdaptationHome dataModelVersionToDelete = managerContext.getRepository().lookupHome(homeKey);

      // A version whose dataspace no longer exists also ends without a message, and its metadata
      // record is left in place.
      if (dataModelVersionToDelete == null)
        return; // Nothing to do.

      // Check if trying to delete main rule branch.
      // Not possible to delete main rule branch.
      if (RepositoryConstants.isDMABranch(homeKey)) {
        aContext.addInfoMessage(DMAMessages.get_Dma_History_Versions_Service_Delete_DmaBranch_NotAllowed());
        // Refusing the main branch is reported as an info message, not an error, and nothing is
        // closed or deleted.
        return;
      }

      // For an initial version, its first child branch is deleted instead
      if (dataModelVersionToDelete.isInitialVersion())
        dataModelVersionToDelete = (AdaptationHome) dataModelVersionToDelete.getBranchChildren().get(0);

      // The repository is taken from the dataspace that will be removed. For an initial version
      // this is its first child branch, which is swapped in just above.
      Repository repository = dataModelVersionToDelete.getRepository();

      // Delete version
      repository.closeHome(dataModelVersionToDelete, aContext.getSession());
      // The dataspace is always closed, but it is deleted only when the session user has the
      // administrator role. Either way the metadata below is removed.
      if (aContext.getSession().isUserInRole(Profile.ADMINISTRATOR))
        repository.deleteHome(dataModelVersionToDelete, aContext.getSession());

      // then delete the version metadata
      {
        // The metadata record is deleted in its own unit of work, run against the home that holds
        // the version record. This step runs only after the close, and the delete when one
        // applies, has completed without an exception.
        MdpDeleteRecordEntity delete = new MdpDeleteRecordEntity(version, true);
        UnitOfWork.execute((Procedure) delete, "Data model versions: delete version " + versionName,
            (AdaptationHome) version.mdpAdapter().getHome());
      }
    } catch (OperationException e) {
      // When a constraint violation causes the failure, its own user message is shown. Any other
      // operation failure is shown using its message in the current locale.
      final Throwable t = e.getCause();
      if (t instanceof ConstraintViolationException) {
        aContext.addErrorMessage(((ConstraintViolationException) t).getUserMessage());
        return;
      }
      aContext.addErrorMessage(UserMessage.createError(e.getMessageForLocale(aContext.getCurrentLocale())));
      return;
    }
    // Reached only when every step above succeeded, so the success message never follows an error
    // for this name.
    aContext.addInfoMessage(DMAMessages.get_Dma_History_Versions_Delete_Ok(versionName));
  }
}
