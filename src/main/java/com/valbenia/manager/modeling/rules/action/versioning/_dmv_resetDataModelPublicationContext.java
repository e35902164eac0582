package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Rule called by the process to reset the data model publication context.
 */
public final class _dmv_resetDataModelPublicationContext extends ManagerActionRule {

  /**
   * Clears every setting held in the publication context so that earlier steps leave nothing
   * behind.
   */
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    managerContext.getDataModelContext().getDataModelPublicationContext().resetContext();
  }

}
