package com.valbenia.manager.dma.service.toolbars.createToolbarNode;

/**
 * Default rule (condition) for "insert toolbar node" event.
 * 
 * This action decides insert before
 * 
 * 
 */
public final class _prepare_insertToolbarNodeBefore extends _prepare_insertToolbarNodeAbstract
{

  /**
   * Makes the new node precede the selected one.
   */
  @Override
  public boolean insertBefore()
  {
    return true;
  }

}
