/*
 * Reports whether advanced publication is activated in the data model publication context, reading
 * the flag without changing any state.
 */
package com.valbenia.manager.modeling.rules.condition.versioning;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

public final class _dmv_publishModel_isAdvancedPublicationMode extends ManagerConditionRule
{
  @Override
  public boolean execute(ConditionContext context, ManagerContext currentContext)
  {
    // The context is looked up on each call rather than held in a field, so the rule itself keeps
    // no state.
    final DataModelPublicationContext dataModelPublicationContext= 
        currentContext.getDataModelContext().getDataModelPublicationContext();
    
    return dataModelPublicationContext.isAdvancedPublicationActivated();
  }

}
