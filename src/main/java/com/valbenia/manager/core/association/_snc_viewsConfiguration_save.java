/*
 * A condition that hands the whole decision to the manager's views configuration context. It
 * returns whatever handleModifyDMAassociationNode answers for this condition context, with no
 * other checks here.
 */
package com.valbenia.manager.core.association;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.core.views.ViewsConfigurationContext;

public final class _snc_viewsConfiguration_save
  extends ManagerConditionRule
{
  public _snc_viewsConfiguration_save()
  {
    super();
  }

  @Override
  public boolean execute(
    final ConditionContext context, //
    final ManagerContext managerContext)
  {
    final ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
    return viewsConfigurationContext.handleModifyDMAassociationNode(context);
  }
}
