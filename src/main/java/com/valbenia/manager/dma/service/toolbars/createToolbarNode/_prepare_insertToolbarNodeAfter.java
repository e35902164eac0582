package com.valbenia.manager.dma.service.toolbars.createToolbarNode;

/**
 * Default rule (condition) for "insert toolbar node" event.
 * 
 * This action decides insert after
 * 
 * 
 */
public final class _prepare_insertToolbarNodeAfter extends _prepare_insertToolbarNodeAbstract
{

  /**
   * Makes the new node follow the selected one.
   */
  @Override
  public boolean insertBefore()
  {
    return false;
  }

}
