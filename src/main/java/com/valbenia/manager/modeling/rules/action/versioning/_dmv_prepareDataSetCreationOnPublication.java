package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Rule called by the publication creation to create a new dataset for the data model to create.
 */
public final class _dmv_prepareDataSetCreationOnPublication extends ManagerActionRule {

  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    // Passes the action context through so the publication context can read what it needs from the
    // request.
    managerContext.getDataModelContext().getDataModelPublicationContext()
        .prepareDataSetCreationOnPublication(context);
  }

}
