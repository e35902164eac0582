package com.valbenia.manager.core.views;

/**
 * 
 * <p>
 * Move down the selected node
 * </p>
 * 
 */
public final class _hierarchyMoveDownNode extends _hierarchyMoveUpNode
{
  /**
   * Reuses the move up rule, moving the node down instead.
   */
  @Override
  protected boolean isMovingUp()
  {
    return false;
  }
}
