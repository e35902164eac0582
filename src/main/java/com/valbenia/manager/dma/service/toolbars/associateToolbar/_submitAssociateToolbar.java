/*
 * Condition rule for the associate-toolbar submit event that delegates all the work to the toolbar
 * context's handleAssociateToolbar.
 */
package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;

/**
 * Simple action which adds the selected toolbar instance to all selected tables / types
 * 
 */
public final class _submitAssociateToolbar extends ManagerConditionRule
{

  @Override
  public boolean execute(final ConditionContext conditionContext, final ManagerContext context)
  {

    final DataModelToolbarContext dmtc = context.getDataModelContext().getDataModelToolbarContext();
    // The boolean from handleAssociateToolbar alone decides whether the transition succeeds; this
    // rule adds no messages of its own.
    return dmtc.handleAssociateToolbar(context, conditionContext);
  }

}
