/*
 * Base class for the data model version rules, providing a guard that each subclass runs before
 * using the current data model instance.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

abstract class _dmv_abstractConditionRule extends ManagerConditionRule
{

  protected final boolean checkDataModelVersion(final ConditionContext context,
      final ManagerContext currentContext)
  {
    Adaptation current = currentContext.getCurrentInstance();
    // A missing instance and one whose home is closed get the same error. The null check comes
    // first because the second test dereferences the instance.
    if (current == null)
    {
      context.addErrorMessage(DMAErrorMessages.get_Dma_version_deleted());
      return false;
    }
    else if (!current.getHome().isOpen())
    {
      context.addErrorMessage(DMAErrorMessages.get_Dma_version_deleted());
      return false;
    }

    return true;
  }
}
