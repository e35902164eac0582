/*
 * Reads the selected branch from the request, parses it into a HomeKey and stores it as the
 * version key of the data model's shared import/export context. The context is reset first so that
 * settings left over from an earlier import or export do not mix with the new key.
 */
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
public final class _dmv_perpareVersionToImport extends ManagerActionRule {

  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    // The parameter is optional and its value may be null; it is passed to HomeKey.parse without
    // any check here.
    String targetRawHomeKey =
        context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_BRANCH);

    // Force DataModelVersionImportExportContext.
    DataModelContext dataModelContext = managerContext.getDataModelContext();
    // The context is fetched from the manager context rather than created, so later steps that
    // read the same DataModelContext see the key set below.
    DataModelVersionImportExportContext dataModelImportExportContext =
        dataModelContext.getDataModelVersionImportExportContext();
    // Reset context.
    dataModelImportExportContext.resetContext();
    // Set VersionKey with right value.
    dataModelImportExportContext.setVersionKey(HomeKey.parse(targetRawHomeKey));
  }

}
