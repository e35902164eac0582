/*
 * An action rule that only takes the UI builder from the action context and passes it, with the
 * manager context, to SncUtils.refreshAssociatedObjects; whether a refresh happens is decided
 * there.
 */
package com.valbenia.manager.core.association;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _refreshSncIfNeeded
  extends ManagerActionRule
{
  public _refreshSncIfNeeded()
  {
    super();
  }

  @Override
  public void execute(
    final ActionContext context, //
    final ManagerContext aContext)
  {
    final UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(context);
    SncUtils.refreshAssociatedObjects(aContext, uiBuilder);
  }
}
