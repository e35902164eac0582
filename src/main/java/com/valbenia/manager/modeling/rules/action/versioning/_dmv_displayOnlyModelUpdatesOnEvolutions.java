/*
 * Switches the evolutions graph so that table boxes list only created or modified fields. It takes
 * the new-model flag from the request and passes it to the evolutions context found under the
 * publication context.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelEvolutionsContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

/**
 * Change the modelisation evolutions graph to display inside the box of tables the list of only
 * fields that are created or modified.
 */

public final class _dmv_displayOnlyModelUpdatesOnEvolutions extends ManagerActionRule {
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    String newModel = context.getOptionalRequestParameterValue(ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL
        .getName());
    // Boolean.valueOf maps null and any text other than "true", in any case, to false, so a
    // missing flag means the other model.
    boolean isNewModel = Boolean.valueOf(newModel);

    DataModelPublicationContext dataModelPublicationContext = managerContext
        .getDataModelContext().getDataModelPublicationContext();

    DataModelEvolutionsContext evolutionContext = dataModelPublicationContext
        .getDataModelEvolutionContext();

    // Passing true enables the updates-only view. The display-all action passes false to the same
    // setter, so they switch a single setting back and forth.
    evolutionContext.setDisplayingOnlyUpdatesOnEvolutions(true, isNewModel);
  }
}
