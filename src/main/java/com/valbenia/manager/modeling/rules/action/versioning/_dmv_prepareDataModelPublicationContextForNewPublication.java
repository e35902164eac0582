package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

/**
 * Rule called by the action of a data model version to create and publish a new data model as
 * publication.
 */
public final class _dmv_prepareDataModelPublicationContextForNewPublication extends ManagerActionRule {

  /**
   * Only switches the publication context into publication mode. Nothing else in the context is
   * touched.
   */
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    managerContext.getDataModelContext().getDataModelPublicationContext()
        .metaSet(DataModelPublicationContext._publication_modeKey, Boolean.TRUE);

  }

}
