/*
 * Tells whether the current data model's schema belongs to a module to publish, by reading the
 * current instance as a model.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

public final class _dmv_isSchemaInModuleToPublish extends ManagerConditionRule
{
  @Override
  public boolean execute(ConditionContext context, ManagerContext currentContext)
  {
    Adaptation current = currentContext.getCurrentInstance();
    // The instance is opened as a read-only model. The same flag selects the target schema name in
    // the temporary-model check.
    DmpModel currentModel = DmpFactory.newModelForRead(current);
    return currentModel.isSchemaInModuleToPublish();
  }
}
