package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelContext;
import com.valbenia.manager.modeling.context.DataModelVersionImportExportContext;
import com.valbenia.ui.UIHttpConstants;

/**
 * Rule called as action definition rule to create a DataModelImportExport context.
 */
public final class _dmv_perpareVersionToExport extends ManagerActionRule {

  /**
   * Reads the branch key from the request, then clears the shared import/export context and stores
   * that key as the version to export.
   */
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    // The parameter is optional, so this may be null; it is passed to HomeKey.parse unchecked.
    String rawHomeKeyToExport =
        context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_BRANCH);

    // We must reset the context to clean potential former settings.
    DataModelContext dataModelContext = managerContext.getDataModelContext();
    // The context is reused across requests, so it is reset before the key is set; otherwise
    // earlier settings would carry into this export.
    DataModelVersionImportExportContext dataModelImportExportContext =
        dataModelContext.getDataModelVersionImportExportContext();
    // Reset context.
    dataModelImportExportContext.resetContext();
    // Set VersionKey with right value.
    dataModelImportExportContext.setVersionKey(HomeKey.parse(rawHomeKeyToExport));
  }
}
