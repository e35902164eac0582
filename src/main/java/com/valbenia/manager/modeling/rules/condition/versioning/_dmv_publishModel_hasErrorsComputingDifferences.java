/*
 * Reads the evolutions already held by the publication context without computing them. Until they
 * are computed, as hasEvolutionsToDisplay does on demand, this rule reports no errors.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

/**
 * Returns "true" if the computed data model evolutions are in error.
 */
public final class _dmv_publishModel_hasErrorsComputingDifferences
    extends ManagerConditionRule
{

  @Override
  public boolean execute(ConditionContext context, ManagerContext currentContext)
  {
    final DataModelPublicationContext dataModelPublicationContext =
        currentContext.getDataModelContext().getDataModelPublicationContext();
    DataModelChanges schemaEvolutions = dataModelPublicationContext.getSchemaEvolutions();
    // Evolutions that are not yet computed count as no errors, so the rule returns false rather
    // than failing.
    if (schemaEvolutions == null)
      return false;
    else
      return schemaEvolutions.hasErrors();
  }
}
