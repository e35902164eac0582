/*
 * Lets a mass update go ahead only when a table context is registered for it and that context
 * allows mass update; a refused context gets an error message and has its mass update reset.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;

public final class _isMassUpdateAllowed extends ManagerConditionRule
{

  @Override
  public boolean execute(
    ConditionContext aContext,
    ManagerContext aManagerContext)
  {
    final TableManagerContext tableManagerContext =
      aManagerContext.getTableManagerContextForMassUpdate();
    // With no table context for mass update, the condition fails without adding any message.
    if(tableManagerContext == null)
      return false;

    if(!tableManagerContext.isMassUpdateAllowed())
    {
      aContext.addErrorMessage(UiMessages.get_UITableEditor_Action_MassUpdate_Forbidden());

      // Force the reset of the Mass update... As it cannot be visible in any case.
      tableManagerContext.resetMassUpdate();
      return false;
    }

    return true;
  }

}
