package com.valbenia.manager.core.mdmcomponent;

/**
 * Terminates the current work item as rejected.
 */
public final class _mdmCoponent_reject
  extends _mdmComponent_terminate
{

  /**
   * Selects the rejected outcome for the shared termination logic.
   */
  @Override
  protected boolean isAccepted()
  {
    return false;
  }
}
