/*
 * Takes the optional source publication name from the request and passes it, with the action
 * context, to the shared publication context. A later publication creation then copies its dataset
 * content from that publication. No validation happens here, so a missing parameter reaches
 * prepareSourcePublicationForDataSetCopy as null.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

/**
 * Rule called by the publication creation to copy the dataset content from an existing publication.
 */
public final class _dmv_prepareSourcePublicationForCopy extends ManagerActionRule {

  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    String sourcePublication =
        context.getOptionalRequestParameterValue(ModelingParameterNames.PUBLICATION_SOURCE_PUBLICATION_FOR_DATASET_COPY
            .getName());

    managerContext.getDataModelContext().getDataModelPublicationContext()
        .prepareSourcePublicationForDataSetCopy(context, sourcePublication);
  }

}
