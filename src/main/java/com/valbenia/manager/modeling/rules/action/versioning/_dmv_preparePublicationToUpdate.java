/*
 * Reads the optional publication name from the request and binds the shared data model publication
 * context to it, for the modification step that follows. A missing parameter is handed on to
 * preparePublicationToUpdate as null, with no check here.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

/**
 * Rule called by the publication modification to bind the publication context.
 */
public final class _dmv_preparePublicationToUpdate extends ManagerActionRule {

  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    String publicationToUpdate =
        context.getOptionalRequestParameterValue(ModelingParameterNames.PUBLICATION_NAME.getName());

    managerContext.getDataModelContext().getDataModelPublicationContext()
        .preparePublicationToUpdate(publicationToUpdate);
  }

}
