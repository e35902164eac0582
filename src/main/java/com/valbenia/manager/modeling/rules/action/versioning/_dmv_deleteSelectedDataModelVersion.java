/*
 * Deletes every version named in the selection request parameter, reusing the single-version logic
 * of its parent class for each name in turn.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

/**
 * Same as <code>{@link _dmv_deleteDataModelVersion}</code> but for several versions
 */
public final class _dmv_deleteSelectedDataModelVersion extends _dmv_deleteDataModelVersion {
  @Override
  public void execute(ActionContext aContext, ManagerContext managerContext) {
    String[] selectedVersions =
        aContext.getOptionalRequestParameterValues(ModelingParameterNames.DATAMODEL_VERSIONS_SELECTION.getName());

    // A missing selection gets an error message. An empty array instead passes through the loop
    // and adds no message at all.
    if (selectedVersions == null) {
      aContext.addErrorMessage(DMAMessages.get_Dma_History_Versions_Service_Delete_Selection_Empty());
      return;
    }
    // Each name is handled on its own. deleteVersion catches OperationException and adds that
    // name's message, so one failed delete does not stop the remaining names.
    for (int i = 0; i < selectedVersions.length; i++) {
      String versionName = selectedVersions[i];

      deleteVersion(aContext, managerContext, versionName);
    }

  }
}
