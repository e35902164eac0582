/*
 * Changes how the inherited selection step obtains its new selection: the result is a snapshot of
 * the manager context's selection, and the context's own selection is left empty, so the step
 * works from the snapshot alone.
 */
package com.valbenia.manager.core.selector;

import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _performSafeSelection extends _performSelection
{

  // Keeps a copy of the current selection, then clears the current one
  @Override
  protected HesSessionSelection getNewSessionSelection(final StatePathFunctionContext context,
                                                       final ManagerContext          managerContext)
  {
    final HesSessionSelection sessionSelection = managerContext
            .getHesSessionSelection();
    final HesSessionSelection copyForPositionSafe = sessionSelection
            .getCopy();
    sessionSelection.resetAll();
    return copyForPositionSafe;
  }

}
