/*
 * Copies the optional category request parameter into the manager context's metadata under the
 * selected node category key. When the parameter is absent, whatever the optional lookup returns
 * for a missing parameter is stored as is.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;

public final class _setNewCategory extends ManagerActionRule
{

  public void execute(ActionContext context, ManagerContext managerContext)
  {

    managerContext.metaSet(ManagerConstants._selectedNodeCategoryKey
                          ,context.getOptionalRequestParameterValue(MainParameterNames.selAdaptationCategory.getName())
                          );

  }

}
