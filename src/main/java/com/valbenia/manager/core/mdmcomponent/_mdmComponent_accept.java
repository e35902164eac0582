package com.valbenia.manager.core.mdmcomponent;

/**
 * Terminates the current work item as accepted.
 */
public final class _mdmComponent_accept
  extends _mdmComponent_terminate
{

  /**
   * Selects the accepted outcome for the shared termination logic.
   */
  @Override
  protected boolean isAccepted()
  {
    return true;
  }
}
