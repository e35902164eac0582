/*
 * Asks the browser to reload the data space tree by adding a JavaScript call to the response being
 * built. It changes no server-side state.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;

public final class _refreshDataspaceTree extends ManagerActionRule
{


  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    
    UIBuilder uiBuilder=_rulePackageBridge.getUIBuilder(context);
    
    uiBuilder.addJS_cr("EBX_Utils.invalidateDataspaceTree();");

  }


}
