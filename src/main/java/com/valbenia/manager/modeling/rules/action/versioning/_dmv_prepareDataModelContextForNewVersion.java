/*
 * Condition rule that prepares the publication context for creating a new data model version from
 * a parent version named in the request. If the parent version id is missing, it adds a user
 * error, logs the inconsistency and returns false. Otherwise it flags the context for version
 * creation, records the parent home, prepares the new version's comment in the current locale and
 * lets the transition go on.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

/** Callback called on new version creation. */
public final class _dmv_prepareDataModelContextForNewVersion extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {
    // Get parent home value.
    String versionId = context.getOptionalRequestParameterValue(ModelingParameterNames.DATAMODEL_HOME_ID.getName());
    // Only a missing parameter is rejected; any value that is present goes straight to
    // HomeKey.parse.
    if (versionId == null) {
      context.addErrorMessage(DMAErrorMessages.get_Dma_Version_Create_Failed_UnknownError());
      context.logError("Inconsistent context for creating a new version, parent data model version should be defined.");
      // Returning false blocks the transition before the publication context is touched.
      return false;
    } else {
      DataModelPublicationContext dataModelPublicationContext =
          managerContext.getDataModelContext().getDataModelPublicationContext();
      // Indicate the context to create a new model version.
      dataModelPublicationContext.metaSet(DataModelPublicationContext._createVersionKey, Boolean.TRUE);
      // Set parent home.
      dataModelPublicationContext.setParentHomeForNewVersion(HomeKey.parse(versionId));
      dataModelPublicationContext.prepareNewVersionComment(context.getCurrentLocale());
      return true;
    }
  }

}
