/*
 * Declares the state keys for the associate toolbar composite and its main and end substates, and
 * the state paths built from them. Each path is its parent path extended by its key, so renaming a
 * key changes every path below it.
 */
package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;

/**
 * The set of associate toolbar composite states.
 * <ul>
 * <li>sp_modeling_dma_associateToolbar = modeling_dma/modeling_dma_associateToolbar
 * <li>sp_modeling_dma_associateToolbar_main = modeling_dma/modeling_dma_associateToolbar/modeling_dma_associateToolbar_main
 * <li>sp_modeling_dma_associateToolbar_end = modeling_dma/modeling_dma_associateToolbar/modeling_dma_associateToolbar_end
 * </ul>
 */
public interface AssociateToolbarFSMStates {
  
  /** The associate toolbar state */
  // /modeling_dma/modeling_dma_associateToolbar
  public static final StateKey sk_modeling_dma_associateToolbar = StateKey.forName("modeling_dma_associateToolbar");
  /**
   * Rooted at ModelingFsmStates.sp_modeling_dma. It matches the composite that defineFsm adds
   * while positioned on that vertex.
   */
  public static final StatePath sp_modeling_dma_associateToolbar = ModelingFsmStates.sp_modeling_dma.addKey(sk_modeling_dma_associateToolbar);

  /** The associate toolbar main state */
  // /modeling_dma/modeling_dma_associateToolbar/modeling_dma_associateToolbar_main
  public static final StateKey sk_modeling_dma_associateToolbar_main = StateKey.forName("modeling_dma_associateToolbar_main");
  /**
   * This field must stay below sp_modeling_dma_associateToolbar because its initializer reads that
   * field, and interface constants are initialized in textual order.
   */
  public static final StatePath sp_modeling_dma_associateToolbar_main = sp_modeling_dma_associateToolbar.addKey(sk_modeling_dma_associateToolbar_main);
  
  /** The associate toolbar end state */
  // /modeling_dma/modeling_dma_associateToolbar/modeling_dma_associateToolbar_end
  public static final StateKey sk_modeling_dma_associateToolbar_end = StateKey.forName("modeling_dma_associateToolbar_end");
  /**
   * This path is the submit transition's target when the submit rule's condition holds.
   */
  public static final StatePath sp_modeling_dma_associateToolbar_end = sp_modeling_dma_associateToolbar.addKey(sk_modeling_dma_associateToolbar_end);
  
}
