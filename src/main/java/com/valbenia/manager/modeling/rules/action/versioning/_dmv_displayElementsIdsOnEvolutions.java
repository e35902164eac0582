/*
 * Switches the evolutions graph so that table boxes show field ids instead of labels. It reads
 * from the request whether the new model is meant and passes that flag to the evolutions context
 * under the publication context.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelEvolutionsContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

/**
 * Change the model evolutions graph to display inside the box of tables the list of fields Ids.
 */

public final class _dmv_displayElementsIdsOnEvolutions extends ManagerActionRule {
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    String newModel =
        context.getOptionalRequestParameterValue(ModelingParameterNames.PUBLICATION_EVOLUTIONS_ISNEWMODEL
            .getName());
    // A null or non-"true" parameter yields false. For example, "TRUE" gives true, while "yes" or
    // an absent value gives false.
    boolean isNewModel = Boolean.valueOf(newModel);

    DataModelPublicationContext dataModelPublicationContext =
        managerContext.getDataModelContext()
            .getDataModelPublicationContext();

    DataModelEvolutionsContext evolutionContext = dataModelPublicationContext
        .getDataModelEvolutionContext();

    // A false labels flag is what selects id display here, applied to the model chosen by
    // isNewModel.
    evolutionContext.setDisplayingLabelsOnEvolutions(false, isNewModel);

  }
}
