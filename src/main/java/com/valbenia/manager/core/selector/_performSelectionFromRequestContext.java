/*
 * Takes the candidate selection from the selection spec carried by the request context. When the
 * context has no spec, it reuses the current session selection, which the base class then copies
 * and selects again.
 */
package com.valbenia.manager.core.selector;

import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.HesSelectionSpec;

public final class _performSelectionFromRequestContext
  extends _performSelection
{

  @Override
  protected HesSessionSelection getNewSessionSelection(StatePathFunctionContext context, ManagerContext managerContext)
  {
    final HesSelectionSpec selectionSpecFromRequestContext = context.getRequestContext().getSelectionSpec();
    
    if (selectionSpecFromRequestContext == null)
    {
      return managerContext.getHesSessionSelection();
    }

    return new HesSessionSelection(selectionSpecFromRequestContext, managerContext);
  }

}
