/*
 * Creates a new version of the current data model through the publication context. It reports
 * success with the new version's name, or reports any exception as a generic error message plus a
 * log entry.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.models.publication.DmvVersion;

/**
 * Action to create a new version of the current data model.
 */
public final class _dmv_createDataModelVersion extends ManagerActionRule {
  @Override
  public void execute(ActionContext aContext, ManagerContext managerContext) {
    DataModelPublicationContext dataModelPublicationContext =
        managerContext.getDataModelContext()
            .getDataModelPublicationContext();

    DmvVersion newVersion;
    try {
      // Any exception, not only checked ones, is turned into one unknown-error message, and the
      // action ends without an info message.
      newVersion = dataModelPublicationContext.handleCreateNewVersion(aContext);
    } catch (Exception ex) {
      aContext.addErrorMessage(DMAErrorMessages.get_Dma_Version_Create_Failed_UnknownError());
      aContext.logError("Unexpected error creating data model version.", ex);
      return;
    }
    // A null result means no version was created. No success message is shown, and this action
    // adds no error either.
    if (newVersion == null)
      return;

    aContext.addInfoMessage(DMAMessages.get_Dma_History_Versions_Create_Ok(
        newVersion.getVersionName()));
  }
}
