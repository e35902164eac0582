/*
 * Switches the evolutions graph so that table boxes show all fields rather than only the updated
 * ones. It reads whether the new model is being shown from the request and passes that to the
 * evolutions context held under the publication context.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelEvolutionsContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

/**
 * Change the modelisation evolutions graph to display inside the box of tables the list of fields.
 */

public final class _dmv_displayAllModelContentOnEvolutions extends ManagerActionRule {
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    String newModel =
        context.getOptionalRequestParameterValue(ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL.getName());
    // Boolean.valueOf gives true only for "true", in any letter case. A missing parameter (null)
    // or any other text gives false, which selects the other model.
    boolean isNewModel = Boolean.valueOf(newModel);

    DataModelPublicationContext dataModelPublicationContext =
        managerContext.getDataModelContext()
            .getDataModelPublicationContext();

    DataModelEvolutionsContext evolutionContext = dataModelPublicationContext
        .getDataModelEvolutionContext();

    // Passing false turns off the updates-only display, for the model chosen by isNewModel.
    evolutionContext.setDisplayingOnlyUpdatesOnEvolutions(false, isNewModel);

  }
}
